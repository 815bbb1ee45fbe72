package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings pages a user opens from Settings: language, theme (skin) and the problem report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesJobsTest extends JobSession {
    @Test
    public void chooseTheLanguageInApplicationSettings() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Application", "tap Language");
        awaitScreen("Italiano");
        awaitScreen("text=\"Polski\" role=RadioButton selected");
        run("tap " + row("English"));
        LocaleManager locales = app.get().getSystemService(LocaleManager.class);
        assertEquals("en", locales.getApplicationLocales().toLanguageTags());
        awaitScreen("text=\"Language|English\"");
        // The system recreates the activity for the new app locale: the app's resources follow it
        // (its texts are English, values/, the only ones it has).
        app.recreate();
        assertEquals("en", app.get().getResources().getConfiguration().getLocales().toLanguageTags());
        assertFalse(awaitScreen("Restart the app").contains("Italiano"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chooseATheme() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Theme");
        awaitScreen("POMARANCZ");
        awaitScreen("text=\"CLASSIC\" role=RadioButton selected");
        assertTrue(luminance() > 0.8f);
        run("tap " + row("NOC"));
        assertEquals("NOC", app.get().getSharedPreferences("product-settings-v1", Context.MODE_PRIVATE).getString("skin", null));
        String screen = awaitScreen("text=\"NOC\" role=RadioButton selected");
        assertTrue(screen, screen.contains("text=\"CLASSIC\" role=RadioButton unselected"));
        // Applied: the NOC palette draws the screen dark.
        assertTrue(luminance() < 0.2f);
    }

    @Test
    public void sendAProblemReportFromAbout() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap About the app", "tap Contact us",
                "type Description: = Calls drop after a minute", "tap Send report");
        awaitScreen("Share");
        run("tap Share");
        Intent chooser = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Problem report", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Calls drop after a minute"));
        assertTrue(text, text.contains("App version 0.1.78a (177)"));
        run("tap Go back");
        awaitScreen("APK SHA-256: ");
    }

    @Test
    public void aProblemReportCoversAChosenCallOrTime() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap End call");
        awaitScreen("Dialled number");
        run("tap " + tab("Settings"), "tap Problem report");
        String call = awaitScreen("text=\"1. ").split("text=\"1. ")[1].split("\"")[0];
        run("tap 1. " + call, "tap Send report");
        String report = awaitScreen("Period: the call at");
        assertTrue(report, report.contains("registration REGISTERED") && report.contains("OUTGOING, "));
        // A time an hour back, chosen with the date picker and then the time picker.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, -1);
        run("tap a time", String.format("type Date = %tF", time), "tap OK", String.format("type Time = %tH:%<tM", time), "tap OK");
        awaitScreen("the time around " + String.format("%tF %<tH:%<tM:00", time));
        run("tap Send report");
        // The report's times are redacted; its period, around the chosen time, holds no call.
        report = awaitScreen("Period: the time around");
        assertTrue(report, report.contains("No calls in this period."));
    }

    /** The "#id" of the radio button row showing label. */
    private String row(String label) {
        for (String line : screen().split("\n")) {
            if (line.contains("text=\"" + label + "\" role=RadioButton")) return line.trim().split(" ")[0];
        }
        throw new AssertionError("no choice " + label + "\n" + screen());
    }

    /** The luminance of the screen's background, drawn as the user sees it (left edge, middle). */
    private float luminance() {
        View root = app.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return Color.luminance(bitmap.getPixel(5, root.getHeight() / 2));
    }
}
