/*
 * Walks the media screens end to end: each step clicks a view, waits for the next activity with
 * Host.runUntil and checks the texts, counts and images it shows, from a category down to the
 * video player and, going back, to the PDF viewer. The second test starts the player and PDF
 * screens directly with a DeviceMedia built by media(), to check how the video id is taken from
 * links of other shapes and what a failed PDF download shows. cuedVideoId reads the id the player
 * fragment was cued with, waiting until it is set.
 */
package com.weldarel.dsasta;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.controller.activity.DeviceDetailActivity;
import com.weldarel.dsasta.controller.activity.DevicesActivity;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.activity.PdfActivity;
import com.weldarel.dsasta.controller.activity.PdfManualActivity;
import com.weldarel.dsasta.controller.activity.YoutubeActivity;
import com.weldarel.dsasta.controller.activity.YoutubeManualActivity;
import com.weldarel.dsasta.model.entity.DeviceMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Categories -> devices -> device detail (photos, indicator) -> videos -> player, and documents -> PDF.
 */
public class MediaJobsTest extends AppTestBase {

    @Test
    public void categoryOpensDevicesThenDetailVideosPlayerAndDocumentPdf() throws Exception {
        signIn("approved@example.com", "Secret123");
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // Waits both for four items in the adapter and for at least one laid-out cell, since the
        // next line clicks a child view that must exist.
        assertTrue(Host.runUntil(() -> MainScreenJobsTest.itemCount(main, R.id.frCategory) == 4
                && MainScreenJobsTest.recycler(main, R.id.frCategory).getChildCount() > 0, 20000));
        MainScreenJobsTest.recycler(main, R.id.frCategory).getChildAt(0).findViewById(R.id.llCategory).performClick();

        DevicesActivity devices = Host.runUntil(DevicesActivity.class, 10000);
        assertEquals("Treatment units", ((TextView) devices.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView grid = devices.findViewById(R.id.recyclerView);
        // Two items and two attached views, so both cells below can be read and measured.
        assertTrue(Host.runUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2, 20000));
        assertEquals("Unit S1", ((TextView) grid.getChildAt(0).findViewById(R.id.tvDevice)).getText().toString());
        assertTrue(Host.runUntil(() -> MainScreenJobsTest.imageLoaded(grid.getChildAt(0), R.id.ivDevice), 20000));
        // Arguments are left, top, right, bottom in dp: the left cell gets the wide margin on its
        // left and the right cell on its right, as in the category grid.
        ScreenRulesTest.assertMargins(grid.getChildAt(0).findViewById(R.id.llDevice), 16, 16, 8, 8);
        ScreenRulesTest.assertMargins(grid.getChildAt(1).findViewById(R.id.llDevice), 8, 16, 16, 8);
        grid.getChildAt(0).findViewById(R.id.llDevice).performClick();

        DeviceDetailActivity detail = Host.runUntil(DeviceDetailActivity.class, 10000);
        assertEquals("Unit S1", ((TextView) detail.findViewById(R.id.tvDevice)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewPager);
        PageIndicatorView indicator = detail.findViewById(R.id.indicator);
        // Pager and indicator must agree on three pages, so the indicator follows the pager's
        // adapter.
        assertTrue(Host.runUntil(() -> pager.getAdapter().getCount() == 3 && indicator.getCount() == 3, 20000));
        assertTrue(Host.runUntil(() -> pager.getChildCount() > 0 && MainScreenJobsTest.imageLoaded(pager.getChildAt(0)), 20000));

        detail.findViewById(R.id.ibVideo).performClick();
        YoutubeManualActivity videos = Host.runUntil(YoutubeManualActivity.class, 10000);
        RecyclerView videoList = videos.findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> videoList.getChildCount() == 2, 10000));
        assertEquals("Unit S1 cleaning", ((TextView) videoList.getChildAt(1).findViewById(R.id.tvVideoName)).getText().toString());
        // The second row is chosen so the player must show that row's video and not simply the
        // first one.
        videoList.getChildAt(1).findViewById(R.id.llVideoManual).performClick();

        YoutubeActivity player = Host.runUntil(YoutubeActivity.class, 10000);
        // The player cues the id from the row's link, not the whole link.
        assertEquals("dsUnitS1cln", cuedVideoId(player));
        assertEquals("Unit S1 cleaning", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());

        // Back on the player and close on the list must lead to the very DeviceDetailActivity
        // instance held in detail; the clicks below use that reference.
        player.findViewById(R.id.ibBack).performClick();
        Host.runUntil(YoutubeManualActivity.class, 10000).findViewById(R.id.ibClose).performClick();
        assertTrue(Host.runUntil(DeviceDetailActivity.class, 10000) == detail);

        detail.findViewById(R.id.ibDocument).performClick();
        PdfManualActivity documents = Host.runUntil(PdfManualActivity.class, 10000);
        RecyclerView documentList = documents.findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> documentList.getChildCount() == 2, 10000));
        assertEquals("Unit S1 user manual", ((TextView) documentList.getChildAt(0).findViewById(R.id.tvDocumentName)).getText().toString());
        documentList.getChildAt(0).findViewById(R.id.llDocument).performClick();

        PdfActivity pdf = Host.runUntil(PdfActivity.class, 10000);
        assertEquals("Unit S1 user manual", ((TextView) pdf.findViewById(R.id.tvTitle)).getText().toString());
        PDFView view = pdf.findViewById(R.id.pdfView);
        // Waits for the viewer to hold bytes, then compares them byte for byte with the file on
        // disk; the path is relative to the working directory.
        assertTrue(Host.runUntil(() -> view.getDocumentBytes() != null, 20000));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/manual.pdf")), view.getDocumentBytes());
    }

    @Test
    public void playerCuesTheIdOfShortAndReorderedLinksAndAFailedPdfDownloadShowsAnError() {
        signIn("approved@example.com", "Secret123");
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // Short link form: the id is the path segment after the host.
        YoutubeActivity.start(main, media("https://youtu.be/dsUnitS2ovr"));
        assertEquals("dsUnitS2ovr", cuedVideoId(Host.runUntil(YoutubeActivity.class, 10000)));
        // Long form with v after another parameter, so the id must be found by name, not by
        // position. Host.top() is the player already open.
        YoutubeActivity.start(Host.top(), media("https://www.youtube.com/watch?feature=share&v=dsUnitS1set"));
        // The new player is read from the top below rather than by class, since the earlier player
        // is still open beneath it.
        Host.run(0);
        assertEquals("dsUnitS1set", cuedVideoId((YoutubeActivity) Host.top()));

        // A path the server does not serve, so the download fails.
        PdfActivity.start(Host.top(), media(ProjectSettings.getApiBaseUrl() + "files/missing.pdf"));
        PdfActivity pdf = Host.runUntil(PdfActivity.class, 10000);
        // A failed download shows the default error toast and leaves the viewer without bytes.
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null, 20000));
        assertEquals(pdf.getString(R.string.default_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(((PDFView) pdf.findViewById(R.id.pdfView)).getDocumentBytes());
    }

    private static DeviceMedia media(String url) {
        // Gson's lenient parsing takes the unquoted keys and single quotes. The url goes in as it
        // is, so it must hold no single quote.
        return new Gson().fromJson("{title:'Link',media:'" + url + "'}", DeviceMedia.class);
    }

    private static String cuedVideoId(YoutubeActivity player) {
        YouTubePlayerSupportFragment fragment = (YouTubePlayerSupportFragment) player.getSupportFragmentManager().findFragmentById(R.id.frYouTubePlayer);
        // The cue can arrive after the activity is up, so this waits up to 10000 before reading
        // the id.
        assertTrue(Host.runUntil(() -> fragment.getCuedVideoId() != null, 10000));
        return fragment.getCuedVideoId();
    }
}
