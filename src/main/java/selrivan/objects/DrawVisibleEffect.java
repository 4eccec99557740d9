package selrivan.objects;

/**
 * By adding this Effect to your EffectList, you are enforcing
 * the draw of anything that is passed to the constructor of this object.
 */
public class DrawVisibleEffect extends Effect
{

    private Visible2d drawer;

    public DrawVisibleEffect(Visible2d drawer)
    {
        this.drawer = drawer;
    }

    /**
     * Never clears active, so this effect stays in an EffectList until set_active(false) or
     * clear() removes it.
     */
    public void update(){}

    public void redraw()
    {
        drawer.drawMe(true);
    }

}
