/*
 * Replaces a Typeface default for the whole process through reflection, so views that fall back to
 * it draw the font loaded from assets. setDefaultFont loads the asset and passes the Typeface to
 * replaceFont. On API levels above M, replaceFont swaps the "sans-serif" entry of Typeface's
 * system font map. On older levels, it overwrites the static Typeface field named by the caller.
 * Reflection errors are printed, not thrown, so a failed swap leaves the existing fonts in place.
 */
package com.solvavel.christianity_photo_frame;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {

        // createFromAsset resolves fontAssetName as a path inside the app's assets folder.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                fontAssetName);
        System.out.println("replace font");
        replaceFont(staticTypefaceFieldName, regular);
    }

    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        System.out.println("API : " + Integer.valueOf(Build.VERSION.SDK));

        // Build.VERSION.SDK is a string, so it is parsed first. Levels 24 and up take this branch.
        if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.M) {
            try {
                System.out.println("API : try1");
                Field staticField = Typeface.class
                        .getDeclaredField("sSystemFontMap");

                staticField.setAccessible(true);
                // Copies the system font map and replaces only "sans-serif", the default family;
                // every other family name stays.
                Map<String, Typeface> newMap = new HashMap<String, Typeface>((Map<String, Typeface>) staticField.get(null));
                newMap.put("sans-serif", newTypeface);
                // Putting a new map in place leaves the system's own map object unmodified.
                staticField.set(null, newMap);
            } catch (NoSuchFieldException e) {
                System.out.println("API : catch1");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            try {
                System.out.println("API : try2");
                // staticTypefaceFieldName must name a static field of Typeface. In this branch it
                // replaces only that one field, and the "sans-serif" map entry is untouched.
                final Field staticField = Typeface.class
                        .getDeclaredField(staticTypefaceFieldName);
                staticField.setAccessible(true);
                staticField.set(null, newTypeface);
                System.out.print("try..........................");
            } catch (NoSuchFieldException e) {
                System.out.print("catch.........................." + e);
                System.out.println("API : catch2");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
