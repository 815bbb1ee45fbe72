package app.call;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.account.AccountUtils;
import sip.credentials.LoginRecord;

public abstract class NsdCrypto {

    public static final byte[] VERSION_BYTES = {1};
    public static final SecureRandom secureRandom = new SecureRandom();

    public static final ColleaguePeer decryptPayload(
            LoginRecord loginRecord, LinkedHashMap fields, UUID ownInstallationId) {
        byte[] validIdSet = loginRecord.groupId;
        n2.j_2.f(ownInstallationId, "own");

        try {
            if (!n2.j_2.b(
                    fields.keySet(),
                    a2.l_2.s0(new String[]{"v", "g", "p"}))) {
                return null;
            }

            byte[] servicePrefix = VERSION_BYTES;
            if (!Arrays.equals(servicePrefix, (byte[]) fields.get("v"))
                    || !MessageDigest.isEqual(validIdSet, (byte[]) fields.get("g"))) {
                return null;
            }

            byte[] payload = (byte[]) a2.A_2.V("p", fields);
            if (payload.length >= 48 && payload.length < 213) {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(loginRecord.aesKey, "AES");
                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, payload, 0, 12);
                cipher.init(2, secretKeySpec, gcmParameterSpec);
                cipher.updateAAD(a2.l_2.q0(servicePrefix, validIdSet));

                byte[] plain = cipher.doFinal(payload, 12, payload.length - 12);
                try {
                    ByteBuffer buffer = ByteBuffer.wrap(plain);
                    UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
                    int numberLength = buffer.get() & 255;
                    if (!uuid.equals(ownInstallationId) && 1 <= numberLength && numberLength < 7) {
                        if (buffer.remaining() < numberLength + 1) {
                            return null;
                        }

                        byte[] dst = new byte[numberLength];
                        buffer.get(dst);
                        Charset charsetSecret = v2.a_2.b;
                        String number = new String(dst, charsetSecret);

                        int nameLength = buffer.get() & 255;
                        if (1 <= nameLength && nameLength < 161 && buffer.remaining() == nameLength) {
                            CharsetDecoder decoder = v2.a_2.a.newDecoder();
                            CodingErrorAction codingErrorAction =
                                    CodingErrorAction.REPORT;
                            String name = decoder.onMalformedInput(codingErrorAction)
                                    .onUnmappableCharacter(codingErrorAction)
                                    .decode(buffer)
                                    .toString();
                            n2.j_2.e(name, "toString(...)");
                            DirectoryEntry directoryEntry = new DirectoryEntry(name, number);
                            if (AccountUtils.isValidEntry(directoryEntry))
                                return new ColleaguePeer(uuid, directoryEntry);
                        }
                    }
                    return null;
                } finally {
                    n2.j_2.c(plain);
                    a2.l_2.i0(plain);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static final Map encryptPayload(
            LoginRecord loginRecord, ColleaguePeer availability)
            throws InvalidAlgorithmParameterException,
                    InvalidKeyException,
                    NoSuchAlgorithmException,
                    BadPaddingException,
                    IllegalBlockSizeException,
                    NoSuchPaddingException {
        byte[] validIdSet = loginRecord.groupId;
        UUID uuid = availability.installationId;
        DirectoryEntry directoryEntry = availability.profile;

        if (!AccountUtils.isValidEntry(directoryEntry)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        byte[] nameBytes = directoryEntry.displayName.getBytes(v2.a_2.a);
        n2.j_2.e(nameBytes, "getBytes(...)");
        byte[] numberBytes = directoryEntry.phoneNumber.getBytes(v2.a_2.b);
        n2.j_2.e(numberBytes, "getBytes(...)");
        byte[] array =
                ByteBuffer.allocate(numberBytes.length + 18 + nameBytes.length)
                        .putLong(uuid.getMostSignificantBits())
                        .putLong(uuid.getLeastSignificantBits())
                        .put((byte) numberBytes.length)
                        .put(numberBytes)
                        .put((byte) nameBytes.length)
                        .put(nameBytes)
                        .array();

        byte[] nonce = new byte[12];
        secureRandom.nextBytes(nonce);

        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, new SecretKeySpec(loginRecord.aesKey, "AES"), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(a2.l_2.q0(VERSION_BYTES, validIdSet));

            byte[] sealed = cipher.doFinal(array);

            return a2.A_2.Y(
                    new Z1.g_2("v", Arrays.copyOf(VERSION_BYTES, 1)),
                    new Z1.g_2("g", Arrays.copyOf(validIdSet, validIdSet.length)),
                    new Z1.g_2("p", a2.l_2.q0(nonce, sealed)));
        } finally {
            n2.j_2.c(array);
            a2.l_2.i0(array);
        }
    }

    public static byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] digest = mac.doFinal(data);
            n2.j_2.e(digest, "run(...)");
            return digest;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // HKDF-SHA256 producing a 32-byte key; intermediate blocks are wiped after use.
    public static byte[] hkdf(byte[] keyMaterial, byte[] salt, byte[] info) {
        byte[] prk = salt.length == 0 ? new byte[32] : salt;
        byte[] pseudoRandomKey = hmacSha256(prk, keyMaterial);
        byte[] previous = new byte[0];
        try {
            byte[] output = new byte[32];
            int i = 0;
            for (int counter = 1; i < 32; counter++) {
                byte[] block = hmacSha256(pseudoRandomKey, a2.l_2.q0(a2.l_2.q0(previous, info), new byte[]{(byte) counter}));
                a2.l_2.i0(previous);
                previous = block;
                int minVal = Math.min(block.length, 32 - i);
                System.arraycopy(block, 0, output, i, minVal);
                i += minVal;
            }
            return output;
        } finally {
            a2.l_2.i0(pseudoRandomKey);
            a2.l_2.i0(previous);
        }
    }

    public static final ColleaguePeer decryptPayloadMap(
            LoginRecord loginRecord, Map payload, UUID ownInstallationId) {
        n2.j_2.f(ownInstallationId, "own");

        try {
            if (n2.j_2.b(
                    payload.keySet(),
                    a2.l_2.s0(new String[]{"v", "g", "p"}))) {
                for (Object value : payload.values()) {
                    if (((byte[]) value).length > 240) {
                        return null;
                    }
                }
                LinkedHashMap decoded =
                        new LinkedHashMap(a2.A_2.W(payload.size()));
                for (Object obj : payload.entrySet()) {
                    Map.Entry entry = (Map.Entry) obj;
                    decoded.put(entry.getKey(), Base64.getDecoder().decode((byte[]) entry.getValue()));
                }
                return decryptPayload(loginRecord, decoded, ownInstallationId);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static final String accountId(UUID installation, String account) {
        n2.j_2.f(installation, "installation");

        if (account == null) {
            String string = installation.toString();
            n2.j_2.e(string, "toString(...)");
            return string;
        }

        byte[] bytes =
                ("Dialmora NSD account v1\u0000"
                        + installation
                        + "\u0000"
                        + account)
                        .getBytes(v2.a_2.a);
        n2.j_2.e(bytes, "getBytes(...)");
        String string2 = UUID.nameUUIDFromBytes(bytes).toString();
        n2.j_2.e(string2, "toString(...)");
        return string2;
    }

    public static LinkedHashMap encodePayload(Map payload) {
        LinkedHashMap encoded = new LinkedHashMap(a2.A_2.W(payload.size()));
        for (Object obj : payload.entrySet()) {
            Object key = ((Map.Entry) obj).getKey();
            String value = Base64.getEncoder().encodeToString((byte[]) ((Map.Entry) obj).getValue());
            if (value.length() > 240) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            encoded.put(key, value);
        }
        return encoded;
    }

    public static final LoginRecord deriveConfig(String server, String login) {
        n2.j_2.f(server, "server");
        n2.j_2.f(login, "login");
        CharSequence trimmedLogin = v2.e_2.i0(login);
        int index = v2.e_2.R(trimmedLogin);
        // The secret is the trimmed login without its trailing digits.
        String secret = "";
        while (true) {
            if (-1 >= index) {
                break;
            }

            char ch = trimmedLogin.charAt(index);
            if (ch < '0' || ch >= ':') {
                CharSequence prefix = trimmedLogin.subSequence(0, index + 1);
                secret = prefix.toString();
                break;
            }

            index--;
        }
        if (secret.length() == 0
                || secret.length() == v2.e_2.i0(login).toString().length()
                || v2.e_2.W(server)
                || server.length() > 253
                || login.length() > 256) {
            return null;
        }

        String combined = server.concat(secret);
        for (int i = 0; i < combined.length(); i++) {
            if (Character.isISOControl(combined.charAt(i))) {
                return null;
            }
        }

        String serverKey = v2.e_2.i0(server).toString();
        if (ProtocolCompanion.fromServer(serverKey) == Protocol.OTOTELEFON) {
            serverKey = "203.0.113.66";
        } else {
            Locale locale = Locale.ROOT;
            n2.j_2.e(locale, "ROOT");
            serverKey = serverKey.toLowerCase(locale);
            n2.j_2.e(serverKey, "toLowerCase(...)");
        }
        Locale locale = Locale.ROOT;
        n2.j_2.e(locale, "ROOT");
        String lowerCaseSecret = secret.toLowerCase(locale);
        n2.j_2.e(lowerCaseSecret, "toLowerCase(...)");
        byte[] serverSecret = (serverKey + (char) 0 + lowerCaseSecret).getBytes(v2.a_2.a);
        n2.j_2.e(serverSecret, "getBytes(...)");

        try {
            byte[] serverKeyBytes = "Dialmora NSD group v1".getBytes(v2.a_2.a);
            n2.j_2.e(serverKeyBytes, "getBytes(...)");
            byte[] groupId = Arrays.copyOf(hmacSha256(serverSecret, serverKeyBytes), 16);
            n2.j_2.e(groupId, "copyOf(...)");
            byte[] salt = "Dialmora NSD salt v1".getBytes(v2.a_2.a);
            n2.j_2.e(salt, "getBytes(...)");
            byte[] info = "Dialmora NSD AES-GCM v1".getBytes(v2.a_2.a);
            n2.j_2.e(info, "getBytes(...)");
            byte[] key = hkdf(serverSecret, salt, info);
            return new LoginRecord(groupId, key, 1);
        } finally {
            a2.l_2.i0(serverSecret);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
