/*
 * JUnit makes a fresh instance, and so a fresh host, for each test, and runs this @Before ahead of
 * a subclass's, so init's answer is always at index 0.
 */
package com.example.csjopenad;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tests of the ad loads: each starts on a page whose module has been through init. */
@RunWith(RobolectricTestRunner.class)
public abstract class ModuleAfterInit {

    protected final ExampleHost host = new ExampleHost();

    @Before
    public void openAndInit() throws Exception {
        host.open();
        host.run("init {\"appId\":\"5001121\"}");
    }
}
