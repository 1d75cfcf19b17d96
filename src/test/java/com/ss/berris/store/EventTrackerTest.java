/*
 * Checks that each EventTracker call writes one message under the Analytics log tag, read back
 * through Robolectric's ShadowLog in call order. logTh5 joins a TH5_ prefixed first argument and
 * the second argument with a space, logClick puts the word click between them, and logPro uses a
 * pro_ prefix.
 */
package com.ss.berris.store;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void logsThroughAnalytics() {
        Context context = RuntimeEnvironment.getApplication();
        EventTracker.INSTANCE.logTh5(context, "home", "open");
        EventTracker.INSTANCE.logClick(context, "home", "theme1");
        EventTracker.INSTANCE.logPro(context, "home", "buy");
        assertEquals(Arrays.asList("TH5_home open", "TH5_home click theme1", "pro_home buy"),
                ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}
