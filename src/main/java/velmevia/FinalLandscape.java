package velmevia;

import java.io.File;

/**
 * The frame editor for the landscape frames: saved files start with "l", which the landscape
 * gallery lists, and none goes to the live wallpaper.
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

    @Override
    protected File wallpaperFolder()
    {
        return null;
    }
}
