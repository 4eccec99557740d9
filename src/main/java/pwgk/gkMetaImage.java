package pwgk;

/**
 *  An interface for defining dynamic rendering procedures.
 */
public interface gkMetaImage {
  
  int get_render_width();
  int get_render_height();
  
  void render(final gkRenderTransform transform);
  
}
