/*
 * Keeps encrypted recordings as files named by their UUID plus ".bcr" in one directory. create
 * draws a fresh id and a random 256-bit AES key, wraps the key with targetKeys and hands both to a
 * RecordingWriter, while marking the id in activeIds; delete, list and openForReading refuse or
 * skip ids found there. list, openForReading and recover parse a file through
 * RecordingFile.scanSegments, rebuild its key with unwrapKey and decrypt segments with it.
 * activeIds and summaryCache are shared state guarded by this object's monitor, while file reading
 * and decryption run outside it.
 */
package recording;

import android.os.SystemClock;

import app.sip.ui.ProductCallbackAdapter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

public final class RecordingStore {

    public static volatile RecordingStore instance;
    public static final KeystoreAesCipher Companion = new KeystoreAesCipher();
    public final File directory;
    /**
     * Wraps and unwraps each recording's AES key; set from KeystoreAesCipher.defaultInstance in
     * the constructor.
     */
    public final KeystoreAesCipher targetKeys;
    public final SecureRandom random;
    public final Function0 clockSource;
    /**
     * Time source handed to every RecordingWriter made by create.
     */
    public final Function0 bufferPool;
    /**
     * Ids of recordings still being written; read and changed only while holding this store's
     * lock.
     */
    public final LinkedHashSet activeIds = new LinkedHashSet();
    /**
     * Maps a UUID to Pair(Pair(length, lastModified), RecordingInfo); list reuses an entry only
     * while both stamp values still match the file.
     */
    public final LinkedHashMap summaryCache = new LinkedHashMap();

    /**
     * The directory is not created here; create makes it on first use.
     */
    public RecordingStore(File directory) {
        KeystoreAesCipher keys = KeystoreAesCipher.defaultInstance;
        SecureRandom secureRandom = new SecureRandom();
        Function0 clock = CurrentTimeMillisFunction.INSTANCE;
        // The writers' flush and sync timers run on the monotonic clock.
        Function0 pool = (Function0<Long>) SystemClock::elapsedRealtime;
        this.directory = directory;
        this.targetKeys = keys;
        this.random = secureRandom;
        this.clockSource = clock;
        this.bufferPool = pool;
    }

    /**
     * Synchronized so choosing a free id and adding it to activeIds cannot interleave with delete,
     * isActive or another create.
     */
    public final synchronized RecordingWriter create(RecordingMetadata source, AacEncoder encoder) throws IOException {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        File dir = this.directory;
        // mkdirs returns false when the directory already exists or appeared meanwhile, so
        // isDirectory is checked again before giving up.
        if (!dir.isDirectory() && !this.directory.mkdirs() && !this.directory.isDirectory()) {
            throw new IOException("recordings directory unavailable");
        }
        // candidate ids; the first one without a file on disk is used
        Sequence candidates = SequencesKt.generateSequence((Function0<UUID>) UUID::randomUUID);
        // Ids keep coming until one has no file, so an existing recording is never overwritten;
        // the generator never ends, so the throw after the loop is not reached.
        for (Iterator iterator = candidates.iterator(); iterator.hasNext();) {
            UUID randomUUID = (UUID) iterator.next();
            if (fileFor(randomUUID).exists()) {
                continue;
            }
            SecureRandom secureRandom = this.random;
            Intrinsics.checkNotNullParameter(secureRandom, "random");
            byte[] rawKey = new byte[32];
            secureRandom.nextBytes(rawKey);
            SecretKeySpec recordingKey = new SecretKeySpec(rawKey, "AES");
            byte[] encrypted;
            try {
                // The raw key is wrapped together with RecordingFile.headerPrefix(id); unwrapKey
                // later rebuilds magic, version bytes 1,0 and the id as GCM associated data, so
                // the two have to agree for the key to unwrap.
                encrypted = this.targetKeys.encrypt(rawKey, RecordingFile.headerPrefix(randomUUID));
            } finally {
                // Clears the raw key bytes even if wrapping throws; SecretKeySpec keeps its own
                // copy, so recordingKey is unaffected.
                ArraysKt.fill(rawKey, (byte) 0, 0, rawKey.length);
            }
            // The writer receives the per-recording key, the clock and a callback whose target is
            // this store's release(UUID).
            RecordingWriter recordingWriter = new RecordingWriter(randomUUID, fileFor(randomUUID), recordingKey, this.bufferPool, new ProductCallbackAdapter(1, this, RecordingStore.class, "release", "release(Ljava/util/UUID;)V", 0, 0, 8));
            // Once added, the id makes delete return false, list skip the file and openForReading
            // refuse it.
            this.activeIds.add(randomUUID);
            try {
                // The header carries the wrapped key; the metadata bytes follow it.
                recordingWriter.open(RecordingFile.buildFileHeader(randomUUID, encrypted), source.toBytes());
                return recordingWriter;
            } catch (IOException e) {
                // A failed open leaves no partial file: the writer is closed, the file removed and
                // the original exception rethrown.
                recordingWriter.close();
                recordingWriter.file.delete();
                throw e;
            }
        }
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    /**
     * Rebuilds a recording's AES key from its stored wrapped form: a 12-byte nonce, the encrypted
     * key, then a 16-byte tag. A 32-byte key gives 60 bytes, of which bytes 12..59 decrypt back to
     * 32 bytes. Key store and provider failures become RecordingCryptoException, while a bad tag,
     * too short an input or a result other than 32 bytes become RecordingAuthException, so callers
     * can tell a damaged file from a key store problem.
     */
    public final SecretKeySpec unwrapKey(UUID id, byte[] wrappedKey) throws IOException {
        Intrinsics.checkNotNullParameter(id, "id");
        // AAD: file magic, format version and the recording id
        byte[] magicAndVer = ArraysKt.plus(RecordingFile.MAGIC_BYTES, new byte[]{1, 0});
        // The id's two longs in big-endian order, 16 bytes, complete the associated data, so a key
        // wrapped for one recording fails its tag under any other id.
        byte[] array = ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array();
        Intrinsics.checkNotNullExpressionValue(array, "array(...)");
        byte[] concat = ArraysKt.plus(magicAndVer, array);
        KeystoreAesCipher cipher = this.targetKeys;
        // 12-byte GCM nonce followed by the encrypted key and its 16-byte tag
        if (wrappedKey.length <= 28) {
            // 28 bytes or fewer leaves no ciphertext at all, so the input is rejected before the
            // key store is touched.
            throw new RecordingAuthException();
        }
        SecretKey key;
        try {
            key = cipher.getOrCreateKey(false);
        } catch (GeneralSecurityException e) {
            throw new RecordingCryptoException(e);
        } catch (ProviderException e) {
            throw new RecordingCryptoException(e);
        } catch (IllegalStateException e) {
            throw new RecordingCryptoException(e);
        }
        byte[] rawWrapped;
        try {
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // Tag length 128 bits; the nonce is read from the first 12 bytes of wrappedKey.
            instance.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, wrappedKey, 0, 12));
            instance.updateAAD(concat);
            rawWrapped = instance.doFinal(wrappedKey, 12, wrappedKey.length - 12);
            // A tag that verifies but yields other than 32 bytes still counts as an authentication
            // failure; this RecordingAuthException is an IOException and passes the catches below
            // untouched.
            if (rawWrapped.length != 32) {
                throw new RecordingAuthException();
            }
        } catch (AEADBadTagException e) {
            throw new RecordingAuthException();
        } catch (GeneralSecurityException e) {
            throw new RecordingCryptoException(e);
        } catch (ProviderException e) {
            throw new RecordingCryptoException(e);
        }
        try {
            return new SecretKeySpec(rawWrapped, "AES");
        } finally {
            // The decrypted bytes are cleared once SecretKeySpec has taken its own copy.
            ArraysKt.fill(rawWrapped, (byte) 0, 0, rawWrapped.length);
        }
    }

    /**
     * Returns false without touching the disk when the id is being written. Otherwise the cached
     * summary is dropped and the result is File.delete's, which is false when no file exists;
     * check and delete share one lock, so create cannot register the id between them.
     */
    public final boolean delete(UUID id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (this) {
            if (!this.activeIds.contains(id)) {
                this.summaryCache.remove(id);
                return fileFor(id).delete();
            }
        }
        return false;
    }

    /**
     * Path is directory/<uuid>.bcr using UUID.toString, the same name create checks for and
     * listRecordingFiles parses back.
     */
    public final File fileFor(UUID id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append(".bcr");
        return new File(this.directory, sb.toString());
    }

    /**
     * Pairs each file in the directory with the UUID read from its name; files that
     * RecordingFile.uuidFromFileName cannot map are skipped.
     */
    public final ArrayList listRecordingFiles() {
        File[] files = this.directory.listFiles();
        // listFiles yields null when the directory is missing or unreadable, which is handled as
        // an empty directory.
        if (files == null) {
            files = new File[0];
        }
        ArrayList arrayList = new ArrayList();
        for (File file : files) {
            Intrinsics.checkNotNull(file);
            UUID uuidFromFileName = RecordingFile.uuidFromFileName(file);
            Pair contact = uuidFromFileName != null ? new Pair(uuidFromFileName, file) : null;
            if (contact != null) {
                arrayList.add(contact);
            }
        }
        return arrayList;
    }

    public final synchronized boolean isActive(UUID id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.activeIds.contains(id);
    }

    /**
     * Summarizes every finished recording, sorted with DescendingComparator, newest first. Active recordings
     * are left out.
     */
    public final List list() {
        ArrayList recordingFiles = listRecordingFiles();
        ArrayList result = new ArrayList();
        int size = recordingFiles.size();
        int index = 0;
        while (index < size) {
            Pair entry = (Pair) recordingFiles.get(index);
            index++;
            UUID uuid = (UUID) entry.getFirst();
            File file = (File) entry.getSecond();
            RecordingInfo info = null;
            // Active recordings leave info null and are not added.
            if (!isActive(uuid)) {
                long length = file.length();
                long lastModified = file.lastModified();
                Pair stamp = new Pair(length, lastModified);
                boolean cacheHit = false;
                // Only the cache lookup and the update hold the lock; the file scan and decryption
                // between them run unlocked.
                synchronized (this) {
                    Pair cached = (Pair) this.summaryCache.get(uuid);
                    // A change in either length or modification time forces a rescan.
                    if (cached != null && Intrinsics.areEqual(cached.getFirst(), stamp)) {
                        info = (RecordingInfo) cached.getSecond();
                        cacheHit = true;
                    }
                }
                if (!cacheHit) {
                    try {
                        RandomAccessFile raf = new RandomAccessFile(file, "r");
                        try {
                            RecordingManifest manifest = RecordingFile.scanSegments(raf, uuid);
                            SecretKeySpec key = unwrapKey(uuid, manifest.wrappedKey);
                            SegmentRef first = (SegmentRef) CollectionsKt.firstOrNull(manifest.segments);
                            RecordingMetadata metadata = null;
                            // Metadata comes only from the first segment; with no segments the
                            // summary has none.
                            if (first != null) {
                                metadata = RecordingFile.parseHeader(RecordingFile.decryptSegment(key, uuid, first, RecordingFile.readSegmentBytes(raf, first)));
                            }
                            RecordingTrailer trailer = null;
                            SegmentRef last = (SegmentRef) CollectionsKt.lastOrNull(manifest.segments);
                            // The trailer is read from the last segment only when the manifest
                            // reports the recording complete.
                            if (last != null && manifest.isComplete()) {
                                trailer = RecordingFile.parseCopyInfo(RecordingFile.decryptSegment(key, uuid, last, RecordingFile.readSegmentBytes(raf, last)));
                            }
                            boolean hasMetadata = metadata != null;
                            boolean complete = manifest.isComplete();
                            info = new RecordingInfo(uuid, length, hasMetadata, complete, metadata, trailer, lastModified);
                        } catch (Throwable th) {
                            // Closes the file, attaching any close failure to th, before
                            // rethrowing; IOExceptions then land in the catch below.
                            CloseableKt.closeFinally(raf, th);
                            throw th;
                        }
                        raf.close();
                    } catch (IOException e) {
                        // unreadable or not authenticated: listed without details
                        info = new RecordingInfo(uuid, length, false, false, null, null, lastModified);
                    }
                    synchronized (this) {
                        // Failed reads are cached too, so a bad file is not decrypted again until
                        // its length or timestamp changes.
                        this.summaryCache.put(uuid, new Pair(stamp, info));
                    }
                }
            }
            if (info != null) {
                result.add(info);
            }
        }
        return CollectionsKt.sortedWith(result, new DescendingComparator());
    }

    /**
     * Opens a finished recording for decrypted reading. Active ids are refused and an empty
     * segment list counts as an authentication failure; the first segment is decrypted once and
     * its plaintext discarded, so a wrong key or altered header fails here rather than later in
     * the reader. On success the open RandomAccessFile passes to the EncryptedSegmentReader; on
     * IOException it is closed here.
     */
    public final EncryptedSegmentReader openForReading(UUID id) {
        try {
            Intrinsics.checkNotNullParameter(id, "id");
            if (isActive(id)) {
                throw new IOException("recording in progress");
            }
            File file = fileFor(id);
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            try {
                RecordingManifest manifest = RecordingFile.scanSegments(randomAccessFile, id);
                ArrayList segments = manifest.segments;
                SecretKeySpec key = unwrapKey(id, manifest.wrappedKey);
                SegmentRef segmentRef = (SegmentRef) CollectionsKt.firstOrNull(segments);
                if (segmentRef == null) {
                    throw new RecordingAuthException();
                }
                RecordingFile.decryptSegment(key, id, segmentRef, RecordingFile.readSegmentBytes(randomAccessFile, segmentRef));
                return new EncryptedSegmentReader(randomAccessFile, id, key, segments);
            } catch (IOException e) {
                randomAccessFile.close();
                throw e;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original exception unchanged, so callers still receive the
            // IOException subclasses even though this method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Brings an interrupted recording to a readable state. Returns true when the file was deleted
     * or rewritten and false when it was left as it is. The file is opened read-write because
     * repair truncates it and appends a trailer.
     */
    public final boolean recover(UUID uuid, File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                RecordingManifest manifest;
                try {
                    manifest = RecordingFile.scanSegments(raf, uuid);
                } catch (EOFException e) {
                    // the file ends early: discard it
                    raf.close();
                    file.delete();
                    return true;
                }
                // A complete recording needs nothing.
                if (manifest.isComplete()) {
                    raf.close();
                    return false;
                }
                ArrayList segments = manifest.segments;
                // Repair runs only when segments exist and the last is not of type 3, the type the
                // trailer below is written with.
                if (!segments.isEmpty() && ((SegmentRef) CollectionsKt.last(segments)).type != 3) {
                    SecretKeySpec key = unwrapKey(uuid, manifest.wrappedKey);
                    SegmentRef first = (SegmentRef) segments.get(0);
                    // The first segment must decrypt; a failure here propagates instead of
                    // deleting the file. end starts just past it, so at least that segment is
                    // kept.
                    RecordingFile.decryptSegment(key, uuid, first, RecordingFile.readSegmentBytes(raf, first));
                    long end = first.fileOffset + first.length;
                    Iterator iterator = CollectionsKt.drop(segments, 1).iterator();
                    long frames = 0L;
                    long lastIndex = 0L;
                    int pos = 0;
                    while (iterator.hasNext()) {
                        SegmentRef segment = (SegmentRef) iterator.next();
                        byte[] payload;
                        try {
                            payload = RecordingFile.decryptSegment(key, uuid, segment, RecordingFile.readSegmentBytes(raf, segment));
                        } catch (RecordingAuthException e) {
                            // The first segment that fails authentication ends the scan; it and
                            // all later segments are cut off.
                            break;
                        }
                        // count ADTS frames; a segment that does not parse cleanly ends the usable audio
                        int length = payload.length;
                        int count = 0;
                        while (pos < length) {
                            int frameLength;
                            // A frame starts with 0xFF and a second byte whose top four bits are
                            // set and whose two layer bits are zero; the mask 0xF6 ignores the
                            // version bit and the protection bit.
                            if (length - pos >= 7 && (payload[pos] & 0xff) == 255
                                    && (payload[pos + 1] & 0xf6) == 240) {
                                // The 13-bit frame length spans the low 2 bits of byte 3, all of
                                // byte 4 and the top 3 bits of byte 5; byte 3 low bits 0, byte 4
                                // 0x20 and byte 5 0x60 give 256 + 3 = 259.
                                int high = (payload[pos + 3] & 3) << 11 | (payload[pos + 4] & 0xff) << 3;
                                frameLength = (0xff & payload[pos + 5]) >> 5 | high;
                                // Lengths below the 7-byte header or running past the payload end
                                // make the segment unusable.
                                if (frameLength < 7 || pos + frameLength > length) {
                                    frameLength = -1;
                                }
                            } else {
                                frameLength = -1;
                            }
                            if (frameLength < 0) {
                                count = -1;
                                break;
                            }
                            pos += frameLength;
                            count++;
                        }
                        // A segment holding anything other than whole frames stops the scan
                        // without being counted; an empty payload parses as zero frames and is
                        // kept.
                        if (count < 0) {
                            break;
                        }
                        frames += (long) count;
                        // end and lastIndex move forward only after a whole segment has parsed.
                        end = segment.fileOffset + segment.length;
                        lastIndex = segment.index;
                        pos = 0;
                    }
                    // Zero counted frames means no usable audio, so the file is deleted and its
                    // cache entry dropped; getting past this point implies at least one segment
                    // was counted, so lastIndex is set.
                    if (frames == 0L) {
                        raf.close();
                        file.delete();
                        synchronized (this) {
                            this.summaryCache.remove(uuid);
                        }
                        return true;
                    }
                    // Drops everything after the last good segment, then positions the write at
                    // the new end.
                    raf.setLength(end);
                    raf.seek(end);
                    // duration from the frame count: 1024 samples per frame, 16000 samples per second
                    long durationMs = frames * 1024 * 1000 / 16000;
                    // For 500 frames: 500 * 1024 * 1000 / 16000 = 32000 ms, giving 32000 / 20 =
                    // 1600 audio blocks.
                    long audioBlocks = durationMs / 20;
                    // trailer in the RecordingTrailer.toBytes layout
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(stream);
                    out.writeShort(1);
                    out.writeLong(durationMs);
                    // End reason code 11, followed by zero discontinuities and five zero counters.
                    out.writeByte(11);
                    out.writeLong(audioBlocks);
                    out.writeInt(0);
                    out.writeLong(0L);
                    out.writeLong(0L);
                    out.writeLong(0L);
                    out.writeLong(0L);
                    out.writeLong(0L);
                    byte[] trailerBytes = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(trailerBytes, "toByteArray(...)");
                    // The trailer is written as a type 3 segment with the index after the last
                    // kept one.
                    raf.write(RecordingFile.encryptSegment(key, uuid, lastIndex + 1L, 3, trailerBytes, trailerBytes.length));
                    // Synced before closing so the repaired file is on disk when true is returned.
                    raf.getFD().sync();
                    raf.close();
                    // The file changed, so any cached summary is dropped.
                    synchronized (this) {
                        this.summaryCache.remove(uuid);
                    }
                    return true;
                }
                // No segments at all: nothing to recover, so the file is removed.
                if (segments.isEmpty()) {
                    raf.close();
                    file.delete();
                    return true;
                }
                // Segments end in a type 3 segment yet the manifest is not complete; the file is
                // left unchanged.
                raf.close();
                return false;
            } catch (Throwable th) {
                CloseableKt.closeFinally(raf, th);
                throw th;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions from methods that do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and the method never
        // returns; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
