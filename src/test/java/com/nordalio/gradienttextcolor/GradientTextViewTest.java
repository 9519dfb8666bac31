/*
 * Checks that the menu screen's gradient title gets a LinearGradient shader, and that its start
 * and end colours come from the button and green colour resources.
 */
package com.nordalio.gradienttextcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.view.View;
import android.view.ViewGroup;

import com.valteren.wifirotersetting.Activity.FirstMenu;
import com.valteren.wifirotersetting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientTextViewTest {

    /**
     * Searches depth first from the given view and returns the first GradientTextView in child
     * order, or null if there is none. The instanceof test in the loop condition ends the loop at
     * once for views that are not groups.
     */
    private static GradientTextView find(View view) {
        if (view instanceof GradientTextView) {
            return (GradientTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GradientTextView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void menuTitleGetsAGradientFromItsTwoColours() {
        Activity menu = Robolectric.setupActivity(FirstMenu.class);
        GradientTextView title = find(menu.getWindow().getDecorView());
        assertTrue(title.getPaint().getShader() instanceof LinearGradient);
        assertEquals(menu.getColor(R.color.button), title.gradientStart);
        assertEquals(menu.getColor(R.color.green), title.gradientEnd);
    }
}
