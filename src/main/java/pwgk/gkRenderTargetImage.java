package pwgk;

/**
   A special subclass of gkImage whose constructors create
   a new render-target texture.
*/
public class gkRenderTargetImage extends gkImage implements gkConstants.Gfx { 
  /** 
    * Allocate a render target of the requested size in pixels.
  */
  public gkRenderTargetImage( int w, int h ) { 
    // The render-target handle is stored in index, which make_current_render_target() passes back.
    index = gk.gfx.create_render_target( w, h );
    width = w; height = h;
  }

  /** Allocate a render target that is the same size as the screen */
  public gkRenderTargetImage() {
    // Display size is read once, when constructed.
    this( gk.gfx.display_width, gk.gfx.display_height ); 
  }
  
  public void make_current_render_target() {
    gk.gfx.set_render_target( index );
  }
}
