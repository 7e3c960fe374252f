/*
 * Checks which node AdContainerView builds from one AdRequest that is changed between builds: a
 * usable template wins over the download flag, the download flag over the default, and the default
 * applies when neither holds.
 */
package ad.view;

import static org.junit.Assert.*;

import adcontext.AdContext;
import download.DownloadNode;
import render.DefaultAdNode;
import render.TemplateAdNode;
import request.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {
    private AdContainerView build(AdRequest request) {
        return new AdContainerView(RuntimeEnvironment.getApplication(), request, new AdContext());
    }

    @Test
    public void templateWinsThenDownloadThenDefault() {
        AdRequest request = new AdRequest();
        request.downloadAd = true;
        request.templateInfo = new AdRequest.TemplateInfo();
        request.templateInfo.available = true;
        AdContainerView view = build(request);
        assertTrue(view.getNativeAdView() instanceof TemplateAdNode);
        // The template case adds exactly one child and, unlike a download node, reports no
        // download task.
        assertEquals(1, view.getChildCount());
        assertNull(view.getDownloadTask());

        request.templateInfo.available = false;
        assertTrue(build(request).getNativeAdView() instanceof DownloadNode);

        request.downloadAd = false;
        // Clearing both the flag and the template info shows that a null template counts as no
        // template.
        request.templateInfo = null;
        assertTrue(build(request).getNativeAdView() instanceof DefaultAdNode);
    }
}
