package app.call;

import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/**
 * Which start links the app looks at before reading their options (deep link, clipboard offer).
 * The link's own separators, key names and prefixes are literals the code keeps hidden, so a full
 * link is not built here; AccountStartOptionsTest checks the options a link may carry.
 */
public class StartLinkTest {

    @Test
    public void onlyTheAppsOwnLinksAreParsed() {
        assertNull(CallUtils.parseAccountLink(null, false));
        assertNull(CallUtils.parseAccountLink("", false));
        // Another host, scheme, path, a query, or more than 8192 characters.
        assertNull(CallUtils.parseAccountLink("https://start.example/start#abc", false));
        assertNull(CallUtils.parseAccountLink("http://app.example/start#abc", false));
        assertNull(CallUtils.parseAccountLink("https://app.example/other#abc", false));
        assertNull(CallUtils.parseAccountLink("https://app.example/start?x=1#abc", false));
        assertNull(CallUtils.parseAccountLink("exampleapp://konto/path?abc", false));
        char[] huge = new char[9000];
        Arrays.fill(huge, 'a');
        assertNull(CallUtils.parseAccountLink("https://app.example/start#" + new String(huge), false));
    }
}
