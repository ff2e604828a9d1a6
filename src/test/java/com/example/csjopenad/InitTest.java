/*
 * Checks init on its own, so it opens the host without ModuleAfterInit. A full init lets a later
 * load work, while an empty appId answers a message and leaves loads failing.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: init. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private final ExampleHost host = new ExampleHost();

    @Before
    public void open() throws Exception {
        host.open();
    }

    @Test
    public void initWithAppIdAnswersSuccessAndLoadsWork() throws Exception {
        host.run("init {\"appId\":\"5001121\",\"appName\":\"demo\",\"debug\":false}");
        host.run("loadBannerAd {}");
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadBannerAd -> {\"result\":\"onAdShow\"}"), host.answers);
    }

    @Test
    public void emptyAppIdAnswersItAndSetsNothingUp() throws Exception {
        host.run("init {\"appId\":\"\"}");
        assertEquals(List.of("init -> {\"result\":\"appId不能为空\"}"), host.answers);
        // assertThrows accepts any exception, including the InvocationTargetException that
        // Method.invoke throws when the method itself throws.
        assertThrows(Exception.class, () -> host.run("loadBannerAd {}"));
    }
}
