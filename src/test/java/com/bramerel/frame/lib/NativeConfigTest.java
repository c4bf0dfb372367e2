/*
 * Checks that each id in NativeConfig.urlGetFrameByPosition is a string resource whose value is
 * its own entry name, except the entry dash, whose value is a hyphen.
 */
package com.bramerel.frame.lib;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeConfigTest {
    @Test
    public void eachIdResolvesToItsOneCharacterString() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (int id : NativeConfig.urlGetFrameByPosition) {
            String name = resources.getResourceEntryName(id);
            assertEquals("string", resources.getResourceTypeName(id));
            // Resource names cannot contain a hyphen, hence the entry named dash.
            assertEquals(name.equals("dash") ? "-" : name, resources.getString(id));
        }
    }
}
