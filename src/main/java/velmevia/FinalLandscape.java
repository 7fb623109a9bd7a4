package velmevia;

/**
 * The frame editor for the landscape frames: saved files start with "l", which the landscape
 * gallery lists.
 */
public class FinalLandscape extends FinalPortrait
{
    @Override
    protected int[] frames()
    {
        return GridActivityLandscape.Frame_big;
    }

    @Override
    protected String prefix()
    {
        return "l";
    }
}
