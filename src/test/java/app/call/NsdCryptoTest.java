package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

import sip.credentials.LoginRecord;

/**
 * The colleague records announced over Wi-Fi (DNS-SD TXT values): only phones of the same
 * company on the same server (same login without its trailing extension digits) can read them,
 * a changed record is refused, and a phone ignores its own announcement.
 */
public class NsdCryptoTest {
    private static final UUID ANNA = UUID.fromString("00000000-0000-0000-0000-00000000000a");
    private static final UUID BOGDAN = UUID.fromString("00000000-0000-0000-0000-00000000000b");

    @Test
    public void aColleagueReadsTheAnnouncedEntry() throws Exception {
        ColleaguePeer anna = new ColleaguePeer(ANNA, new DirectoryEntry("Anna Nowak", "101"));
        Map<String, byte[]> txt = announce(NsdCrypto.deriveConfig("pbx.example", "firma101"), anna);

        // Bogdan logs in as firma102 on the same server: the same company key.
        LoginRecord bogdan = NsdCrypto.deriveConfig(" pbx.example ", "FIRMA102");
        assertEquals(anna, NsdCrypto.decryptPayloadMap(bogdan, txt, BOGDAN));
        // A phone skips its own announcement.
        assertNull(NsdCrypto.decryptPayloadMap(bogdan, txt, ANNA));
    }

    @Test
    public void anotherCompanyOrAChangedRecordReadsNothing() throws Exception {
        ColleaguePeer anna = new ColleaguePeer(ANNA, new DirectoryEntry("Anna Nowak", "101"));
        Map<String, byte[]> txt = announce(NsdCrypto.deriveConfig("pbx.example", "firma101"), anna);

        assertNull(NsdCrypto.decryptPayloadMap(NsdCrypto.deriveConfig("pbx.example", "inna101"), txt, BOGDAN));
        assertNull(NsdCrypto.decryptPayloadMap(NsdCrypto.deriveConfig("other.example", "firma101"), txt, BOGDAN));

        Map<String, byte[]> changed = new LinkedHashMap<>(txt);
        byte[] sealed = java.util.Base64.getDecoder().decode(txt.get("p"));
        sealed[sealed.length - 1] ^= 1;
        changed.put("p", java.util.Base64.getEncoder().encode(sealed));
        assertNull(NsdCrypto.decryptPayloadMap(NsdCrypto.deriveConfig("pbx.example", "firma102"), changed, BOGDAN));
    }

    @Test
    public void noKeyWithoutACompanyPartInTheLogin() {
        assertNull(NsdCrypto.deriveConfig("pbx.example", "101"));
        assertNull(NsdCrypto.deriveConfig("pbx.example", "firma"));
        assertNull(NsdCrypto.deriveConfig(" ", "firma101"));
        assertNotNull(NsdCrypto.deriveConfig("pbx.example", "firma101"));
    }

    /** What a resolving phone reads back from the service's TXT attributes. */
    private static Map<String, byte[]> announce(LoginRecord key, ColleaguePeer peer) throws Exception {
        Map<String, String> encoded = NsdCrypto.encodePayload(NsdCrypto.encryptPayload(key, peer));
        Map<String, byte[]> txt = new LinkedHashMap<>();
        for (Map.Entry<String, String> attribute : encoded.entrySet()) {
            txt.put(attribute.getKey(), attribute.getValue().getBytes(StandardCharsets.US_ASCII));
        }
        return txt;
    }
}
