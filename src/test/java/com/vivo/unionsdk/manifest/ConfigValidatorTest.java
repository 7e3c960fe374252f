package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigValidatorTest {

    @Test
    public void aMissingConfigAssetFailsTheCheck() {
        // the asset's name is a hidden string: no asset opens, and the error is reported
        assertThrows(IllegalArgumentException.class, () -> new ConfigValidator(RuntimeEnvironment.getApplication()).doTask());
    }
}
