/*
 * Defines the recording file layout. It starts with a 22-byte prefix (magic, two fixed bytes,
 * UUID), a 2-byte length and an encrypted header payload, followed by AES-GCM segments. Each
 * segment is a type byte, a 4-byte plaintext length, and ciphertext with a 16-byte tag.
 * encryptSegment and decryptSegment derive the nonce and AAD from the UUID, index, type and
 * length, so both sides must build them identically. scanSegments turns a file into a
 * RecordingManifest, and readSegmentBytes fetches one segment. parseHeader and parseCopyInfo
 * decode decrypted metadata blobs; the remaining methods build names, a copy notice and an M4A
 * export.
 */
package recording;

import kotlin.Result;
import kotlin.ResultKt;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.sip.support.CallHelpers;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UTFDataFormatException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public abstract class RecordingFile {
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /** File magic "BCR1". */
    public static final byte[] MAGIC_BYTES = {66, 67, 82, 49};

    /**
     * Layout: short version, long capture time, unsigned byte direction code, int account id, UTF
     * number, UTF display name. Version 2 adds four skipped fields (byte, int, byte, int), a UTF
     * account label and a trailing long. Only versions 1 and 2 are accepted; bytes 00 02 at the
     * start select version 2.
     */
    public static RecordingMetadata parseHeader(byte[] bytes) throws IOException {
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes));
            int headerVersion = input.readShort();
            if (1 > headerVersion || headerVersion >= 3) {
                throw new RecordingAuthException();
            }
            long capturedAtEpochMillis = input.readLong();
            int direction = input.readUnsignedByte();
            RecordingDirection direction2 = KeystoreAesCipher.findDirection(direction);
            if (direction2 == null) {
                throw new RecordingAuthException();
            }
            int accountDatabaseId = input.readInt();
            String remoteNumber = input.readUTF();
            String remoteDisplayName = input.readUTF();
            // An empty display name is stored as null, so callers cannot tell an empty name from
            // an absent one.
            if (remoteDisplayName.length() == 0) {
                remoteDisplayName = null;
            }
            if (headerVersion == 1) {
                return new RecordingMetadata(capturedAtEpochMillis, remoteNumber, remoteDisplayName, accountDatabaseId, direction2, null, 0L);
            }
            // These four values are read only to advance the stream past them.
            input.readUnsignedByte();
            input.readInt();
            input.readUnsignedByte();
            input.readInt();
            String accountLabel = input.readUTF();
            String accountHint = accountLabel.length() == 0 ? null : accountLabel;
            long aesGcmScheme = input.readLong();
            return new RecordingMetadata(capturedAtEpochMillis, remoteNumber, remoteDisplayName, accountDatabaseId, direction2, accountHint, aesGcmScheme);
        } catch (EOFException e) {
            throw new RecordingAuthException();
        } catch (UTFDataFormatException e2) {
            throw new RecordingAuthException();
        }
    }

    /**
     * Expects a short version of exactly 1, then long, unsigned byte stop code, long, int and five
     * longs. Bytes after the last long are ignored.
     */
    public static RecordingTrailer parseCopyInfo(byte[] bytes) throws IOException {
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes));
            if (input.readShort() != 1) {
                throw new RecordingAuthException();
            }
            // Arguments are evaluated left to right, in the stream's field order.
            return new RecordingTrailer(input.readLong(), KeystoreAesCipher.findState(input.readUnsignedByte()), input.readLong(), input.readInt(), input.readLong(), input.readLong(), input.readLong(), input.readLong(), input.readLong());
        } catch (EOFException e) {
            throw new RecordingAuthException();
        } catch (UTFDataFormatException e2) {
            throw new RecordingAuthException();
        }
    }

    /**
     * Reverses encryptSegment: the segment's index, type and plaintext length must rebuild the
     * same nonce and AAD, or the tag check fails. A segment moved to another position or file
     * therefore fails to decrypt.
     */
    public static byte[] decryptSegment(SecretKeySpec key, UUID id, SegmentRef segment, byte[] ciphertext) throws RecordingAuthException {
        int plaintextLength = segment.plaintextLength;
        long index = segment.index;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Nonce is four zero bytes then the index big-endian; index 5 gives eleven zero bytes
            // followed by 05.
            byte[] nonce = ByteBuffer.allocate(12).putInt(0).putLong(index).array();
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            cipher.updateAAD(buildAad(id, index, segment.type, plaintextLength));
            byte[] plaintext = cipher.doFinal(ciphertext);
            // Guards against a decrypted length that disagrees with the length recorded in the
            // segment header.
            if (plaintext.length != plaintextLength) {
                throw new RecordingAuthException();
            }
            return plaintext;
        } catch (GeneralSecurityException e) {
            // A tag mismatch surfaces here as a GeneralSecurityException and becomes
            // RecordingAuthException.
            throw new RecordingAuthException();
        }
    }

    /**
     * Requires a readable, complete recording with metadata and trailer, and a SHA-256 of exactly
     * 64 lowercase hex digits; anything else throws IllegalArgumentException. Each line comes from
     * a localized template filled through CallHelpers, with user-derived values passed through
     * stripControlChars.
     */
    public static String buildCopyNotice(RecordingInfo info, String accountLabel, String fileName, String sha256) {
        RecordingMetadata metadata = info.metadata;
        RecordingTrailer trailer = info.trailer;
        if (info.readable && info.complete && metadata != null && trailer != null && Pattern.compile("[0-9a-f]{64}").matcher(sha256).matches()) {
            if (metadata == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // XXX prints the zone offset, such as +02:00, so the start time is unambiguous;
            // Locale.ROOT keeps the digits locale-independent.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.ROOT);
            Date date = new Date(info.timestampMs());
            Object[] start = {dateFormat.format(date)};
            StringBuilder sb = new StringBuilder();
            sb.append(CallHelpers.getText("pr_recording_copy"));
            sb.append('\n');
            CallHelpers.appendLine("pr_file_s", new Object[]{stripControlChars(fileName)}, sb, '\n');
            CallHelpers.appendLine("pr_recording_started_s", start, sb, '\n');
            Long durationMs;
            if (trailer != null) {
                durationMs = trailer.durationMs;
            } else {
                durationMs = null;
            }
            // A missing duration is shown as 0.
            sb.append(CallHelpers.getText("pr_recording_duration_s_ms", Long.valueOf(durationMs != null ? durationMs.longValue() : 0L)));
            sb.append('\n');
            CallHelpers.appendLine("pr_direction_s", new Object[]{describeDirection(info)}, sb, '\n');
            CallHelpers.appendLine("pr_caller_s", new Object[]{stripControlChars(metadata.remoteName)}, sb, '\n');
            CallHelpers.appendLine("pr_number_s", new Object[]{stripControlChars(metadata.remoteNumber)}, sb, '\n');
            if (accountLabel == null) {
                accountLabel = CallHelpers.getText("pr_unknown_or_removed");
            }
            String text = CallHelpers.getText("pr_copy_account", stripControlChars(accountLabel));
            sb.append(text).append('\n');
            CallHelpers.appendLine("pr_app_version", new Object[]{stripControlChars("0.1.78a (177)")}, sb, '\n');
            StopReason endReason;
            if (trailer != null) {
                endReason = trailer.endReason;
            } else {
                endReason = null;
            }
            String recovered;
            // The recording is reported as recovered only when it ended with
            // StopReason.INTERRUPTED.
            if (endReason == StopReason.INTERRUPTED) {
                recovered = CallHelpers.getText("pr_yes");
            } else {
                recovered = CallHelpers.getText("pr_no");
            }
            CallHelpers.appendLine("pr_copy_recovered", new Object[]{recovered}, sb, '\n');
            CallHelpers.appendLine("pr_copy_checksum", new Object[]{sha256}, sb, '\n');
            String str = CallHelpers.getText("pr_this_checksum_lets_you_verify_that");
            sb.append(str).append('\n');
            return sb.toString();
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Null becomes an empty string. Every control or format character is replaced by one space, so
     * the length is unchanged and "a\nb" becomes "a b".
     */
    public static final String stripControlChars(String remoteNumber) {
        String text = remoteNumber;
        if (text == null) {
            text = "";
        }
        Pattern pattern = Pattern.compile("[\\p{Cntrl}\\p{Cf}]");
        String replaceAll = pattern.matcher(text).replaceAll(" ");
        return replaceAll;
    }

    /**
     * Anything other than INCOMING, including missing metadata, is labelled outgoing.
     */
    public static String describeDirection(RecordingInfo info) {
        RecordingMetadata metadata = info.metadata;
        RecordingDirection direction = metadata != null ? metadata.direction : null;
        if (direction == RecordingDirection.INCOMING) {
            return CallHelpers.getText("pr_incoming");
        }
        return CallHelpers.getText("pr_outgoing");
    }

    /**
     * Accepts 0 to 65536 plaintext bytes taken from the start of source. Returns the full on-disk
     * segment: the type byte, the 4-byte length, then the ciphertext with its 16-byte tag at
     * offset 5. For length 1000 that is 1021 bytes, which matches segmentLength in scanSegments.
     */
    public static byte[] encryptSegment(SecretKey key, UUID id, long index, int type, byte[] source, int length) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (length < 0 || length >= 65537) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] nonce = ByteBuffer.allocate(12).putInt(0).putLong(index).array();
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        cipher.updateAAD(buildAad(id, index, type, length));
        // 5-byte type/length header, ciphertext, 16-byte tag
        byte[] segmentBytes = new byte[length + 21];
        ByteBuffer.wrap(segmentBytes).put((byte) type).putInt(length);
        // doFinal writes length ciphertext bytes plus the 16-byte tag, filling the array exactly
        // from offset 5.
        cipher.doFinal(source, 0, length, segmentBytes, 5);
        return segmentBytes;
    }

    /**
     * Produces "bitCaller_<date>_<direction>_<party>.m4a", with the date in the default time zone.
     * The party is the non-blank remote name, otherwise the remote number, otherwise empty.
     */
    public static String buildFileName(RecordingInfo info) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.ROOT);
        Date date = new Date(info.timestampMs());
        String format = dateFormat.format(date);
        RecordingMetadata metadata = info.metadata;
        String str = null;
        if (metadata != null) {
            String remoteName = metadata.remoteName;
            if (remoteName != null) {
                if (!StringsKt.isBlank(remoteName)) {
                    str = remoteName;
                }
                if (str == null) {
                    str = metadata.remoteNumber;
                }
            } else {
                str = metadata.remoteNumber;
            }
        }
        if (str == null) {
            str = "";
        }
        String text = describeDirection(info);
        ArrayList<Character> cleaned = new ArrayList<>(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Any character that is not a letter, digit or one of " ._+-()" becomes '_', so "..
            // A/B " turns into ".. A_B ".
            if (!Character.isLetterOrDigit(c) && !StringsKt.contains(" ._+-()", c, false)) {
                c = '_';
            }
            cleaned.add(Character.valueOf(c));
        }
        String cleaned_1 = CollectionsKt.joinToString(cleaned, "", "", "", -1, "...", null);
        // Trim spaces and dots from both ends.
        char[] trimChars = {' ', '.'};
        int endIndex = cleaned_1.length() - 1;
        int startIndex = 0;
        boolean startFound = false;
        // First advances startIndex past leading spaces and dots, then moves endIndex back past
        // trailing ones. ".. A_B " trims to "A_B", and an all-dot string ends empty.
        while (startIndex <= endIndex) {
            char c = cleaned_1.charAt(!startFound ? startIndex : endIndex);
            boolean match = false;
            for (char trimChar : trimChars) {
                if (c == trimChar) {
                    match = true;
                    break;
                }
            }
            if (!startFound) {
                if (!match) {
                    startFound = true;
                    continue;
                }
                startIndex++;
                continue;
            }
            if (!match) {
                break;
            }
            endIndex--;
        }
        // The result is capped at 80 characters; an empty or blank result falls back to the
        // localized caller label.
        String text2 = StringsKt.take(cleaned_1.subSequence(startIndex, endIndex + 1).toString(), 80);
        if (StringsKt.isBlank(text2)) {
            text2 = CallHelpers.getText("pr_caller");
        }
        return "bitCaller_" + format + "_" + text + "_" + text2 + ".m4a";
    }

    /**
     * Payload must be 1 to 512 bytes. Output is the 22-byte prefix, a 2-byte length and the
     * payload, so 100 bytes give a 124-byte header that scanSegments reads back.
     */
    public static byte[] buildFileHeader(UUID id, byte[] bytes) {
        if (1 > bytes.length || bytes.length >= 513) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        byte[] headerBytes = ByteBuffer.allocate(bytes.length + 24).put(headerPrefix(id)).putShort((short) bytes.length).put(bytes).array();
        return headerBytes;
    }

    /**
     * 16 bytes, most significant half first, big-endian.
     */
    public static byte[] uuidToBytes(UUID id) {
        ByteBuffer putLong = ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
        byte[] array = putLong.array();
        return array;
    }

    /**
     * Accepts only names of exactly 40 characters: a 36-character UUID plus ".bcr". Any other
     * name, or text that does not parse, yields null.
     */
    public static UUID uuidFromFileName(File file) {
        String name = file.getName();
        UUID uuid = null;
        if (name.endsWith(".bcr") && name.length() == 40) {
            Object result;
            try {
                result = UUID.fromString(StringsKt.removeSuffix(name, ".bcr"));
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            UUID parsed = (UUID) (result instanceof Result.Failure ? null : result);
            // Only accept the canonical UUID spelling.
            if (parsed != null && parsed.toString().equals(StringsKt.removeSuffix(name, ".bcr"))) {
                uuid = parsed;
            }
        }
        return uuid;
    }

    /**
     * Skips the 5-byte segment header and reads ciphertext plus tag; readFully throws EOFException
     * if the file is shorter.
     */
    public static byte[] readSegmentBytes(RandomAccessFile file, SegmentRef segment) throws IOException {
        file.seek(segment.fileOffset + 5);
        byte[] bytes = new byte[segment.plaintextLength + 16];
        file.readFully(bytes);
        return bytes;
    }

    /**
     * Checks that the file starts with this UUID's prefix, so a file renamed to another UUID is
     * rejected. Reads the header payload, then walks segments until the end of the file, a
     * truncated tail or the first type 3 segment. The manifest's last value is the number of bytes
     * after the last complete segment.
     */
    public static RecordingManifest scanSegments(RandomAccessFile file, UUID id) throws IOException {
        file.seek(0L);
        byte[] header = new byte[24];
        file.readFully(header);
        ByteBuffer input = ByteBuffer.wrap(header);
        byte[] prefix = headerPrefix(id);
        if (!Arrays.equals(ArraysKt.copyOfRange(header, 0, prefix.length), prefix)) {
            throw new RecordingAuthException();
        }
        input.position(prefix.length);
        int headerPayloadLength = input.getShort() & 0xffff;
        // Zero is also rejected, matching the 1 to 512 range enforced by buildFileHeader.
        if (1 > headerPayloadLength || headerPayloadLength >= 513) {
            throw new RecordingAuthException();
        }
        byte[] encryptedHeaderPayload = new byte[headerPayloadLength];
        file.readFully(encryptedHeaderPayload);
        long fileSize = file.length();
        long offset = headerPayloadLength + 24;
        List<SegmentRef> segments = new ArrayList<>();
        byte[] segmentHeader = new byte[5];
        long index = 0L;
        boolean hasTrailingBytes;
        // Each segment: 1-byte type, 4-byte plaintext length, ciphertext with a 16-byte tag.
        while (true) {
            if (offset < fileSize) {
                // Fewer than 5 bytes left cannot hold a segment header, so they are reported as
                // trailing bytes rather than as an error.
                if (fileSize - offset < 5L) {
                    hasTrailingBytes = true;
                    break;
                }
                file.seek(offset);
                file.readFully(segmentHeader);
                byte type = segmentHeader[0];
                int plaintextLength = ByteBuffer.wrap(segmentHeader, 1, 4).getInt();
                // An out-of-range type or length means a corrupt header and throws. A segment that
                // merely runs past the end of the file is treated below as a truncated tail.
                if (1 > type || type >= 4 || plaintextLength < 0 || plaintextLength >= 65537) {
                    throw new RecordingAuthException();
                }
                long segmentLength = plaintextLength + 5L + 16;
                long nextOffset = offset + segmentLength;
                if (nextOffset > fileSize) {
                    hasTrailingBytes = true;
                    break;
                }
                segments.add(new SegmentRef(index, type, plaintextLength, offset, segmentLength));
                offset = nextOffset;
                // A type 3 segment ends the scan; otherwise the next segment gets the next index,
                // which must match the index used when encrypting.
                if (type != 3) {
                    index++;
                    continue;
                }
            }
            hasTrailingBytes = false;
            break;
        }
        // The first segment must be of type 1, the ones in between of type 2, the last of type 2 or 3.
        SegmentRef first = (SegmentRef) CollectionsKt.firstOrNull(segments);
        boolean valid = false;
        // Types [1,2,2,3] and a lone [1] pass; [1,1] fails because the last is 1, and [1,3,2]
        // cannot occur because scanning stops at 3.
        if (first != null && first.type == 1) {
            List rest = CollectionsKt.drop(segments, 1);
            int middleCount = rest.size() - 1;
            List middle = CollectionsKt.take(rest, middleCount < 0 ? 0 : middleCount);
            boolean allControl = true;
            for (Object item : middle) {
                if (((SegmentRef) item).type != 2) {
                    allControl = false;
                    break;
                }
            }
            if (allControl) {
                SegmentRef last = (SegmentRef) CollectionsKt.lastOrNull(CollectionsKt.drop(segments, 1));
                Integer lastType;
                if (last != null) {
                    lastType = last.type;
                } else {
                    lastType = null;
                }
                if (lastType == null || lastType.intValue() == 2 || lastType.intValue() == 3) {
                    valid = true;
                }
            }
        }
        // An empty list is not rejected, so a file holding only the header yields an empty
        // manifest.
        if (!segments.isEmpty() && !valid) {
            throw new RecordingAuthException();
        }
        return new RecordingManifest(encryptedHeaderPayload, segments, hasTrailingBytes, fileSize - offset);
    }

    /**
     * 29 bytes: 16-byte UUID, 8-byte index, type byte, 4-byte plaintext length.
     */
    public static byte[] buildAad(UUID id, long index, int type, int plaintextLength) {
        byte[] aad = ByteBuffer.allocate(29).put(uuidToBytes(id)).putLong(index).put((byte) type).putInt(plaintextLength).array();
        return aad;
    }

    /**
     * 4 magic bytes, the two bytes 1 and 0, then the 16 UUID bytes: 22 bytes in all.
     */
    public static byte[] headerPrefix(UUID id) {
        return ArraysKt.plus(ArraysKt.plus(MAGIC_BYTES, new byte[]{1, 0}), uuidToBytes(id));
    }

    /**
     * Decrypts the whole recording first, so any damaged segment fails before output is written.
     * It then copies the single AAC track sample by sample into an MPEG-4 container on output
     * (muxer format 0).
     */
    public static void exportAudio(RecordingStore store, RecordingInfo info, FileDescriptor output) {
        try {
            if (!info.readable || !info.complete || info.metadata == null || info.trailer == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            EncryptedSegmentReader reader = store.openForReading(info.id);
            try {
                // Read through the whole recording first; fails on incomplete audio.
                byte[] buffer = new byte[65536];
                try {
                    long position = 0L;
                    while (position < reader.size) {
                        int read = reader.read(position, buffer, 0, 65536);
                        if (read <= 0) {
                            throw new IOException("incomplete audio");
                        }
                        position += read;
                    }
                } finally {
                    // The scratch buffer held decrypted audio, so it is zeroed even when the read
                    // fails.
                    ArraysKt.fill(buffer, (byte) 0, 0, buffer.length);
                }
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(new MediaSourceAdapter(reader));
                    // Anything but exactly one AAC track is rejected.
                    if (extractor.getTrackCount() != 1) {
                        throw new IllegalStateException("Check failed.");
                    }
                    MediaFormat format = extractor.getTrackFormat(0);
                    if (!"audio/mp4a-latm".equals(format.getString("mime"))) {
                        throw new IllegalStateException("Check failed.");
                    }
                    extractor.selectTrack(0);
                    MediaMuxer muxer = new MediaMuxer(output, 0);
                    try {
                        int track = muxer.addTrack(format);
                        muxer.start();
                        ByteBuffer sampleBuffer = ByteBuffer.allocateDirect(65536);
                        MediaCodec.BufferInfo sampleInfo = new MediaCodec.BufferInfo();
                        int sampleCount = 0;
                        try {
                            do {
                                sampleBuffer.clear();
                                int sampleSize = extractor.readSampleData(sampleBuffer, 0);
                                if (sampleSize < 0) {
                                    break;
                                }
                                // A sample of zero bytes, or one larger than the 64 KiB buffer,
                                // stops the export.
                                if (1 > sampleSize || sampleSize > sampleBuffer.capacity()) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                sampleInfo.set(0, sampleSize, extractor.getSampleTime(), 0);
                                muxer.writeSampleData(track, sampleBuffer, sampleInfo);
                                sampleCount++;
                            } while (extractor.advance());
                            // A track with no samples counts as failure; muxer.stop runs only
                            // after at least one sample was written.
                            if (sampleCount <= 0) {
                                throw new IllegalStateException("Check failed.");
                            }
                            muxer.stop();
                        } finally {
                            // Zero the sample buffer.
                            sampleBuffer.clear();
                            while (sampleBuffer.hasRemaining()) {
                                sampleBuffer.put((byte) 0);
                            }
                        }
                    } finally {
                        muxer.release();
                    }
                } finally {
                    extractor.release();
                }
            } catch (Throwable e) {
                // Closes the reader, attaching any close failure to e as suppressed, and rethrows
                // e; on success the reader is closed below.
                CloseableKt.closeFinally(reader, e);
                throw e;
            }
            reader.close();
        } catch (Throwable th) {
            // Rethrows the original exception unchanged, including checked ones, without declaring
            // them.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
