/*
 * Keeps keyed groups of valueCount files in one directory under a byte limit, evicting least
 * recently accessed keys first. open replays an append-only journal of CLEAN lines (the key and
 * each file length) and REMOVE lines to rebuild the entries, then appends to it. Editors write
 * key.i.tmp files that commit renames into place; readers take Snapshots of open streams. Every
 * change to the map adjusts size, and growth is followed by a trim.
 */
package com.vivo.mobilead.cache2;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache of files on disk, least recently used entries evicted first.
 * Each entry has valueCount files named key.0, key.1, ...; a journal of CLEAN and REMOVE lines
 * keeps the entries across restarts (read back with {@link LineReader}).
 */
public final class DiskCache implements Closeable {
    private static final String JOURNAL = "journal";
    private static final String CLEAN = "CLEAN";
    private static final String REMOVE = "REMOVE";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Access order (third argument true): get and put move a key to the end, so the first key is
     * the least recently used.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum in bytes of the recorded lengths of all entries.
     */
    private long size;
    private Writer journalWriter;

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * The journal is read before the writer opens it for appending, so the old lines are kept. The
     * trim that follows applies maxSize to the loaded entries and logs REMOVE lines.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        directory.mkdirs();
        DiskCache cache = new DiskCache(directory, valueCount, maxSize);
        cache.readJournal();
        cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(new File(directory, JOURNAL), true), StandardCharsets.US_ASCII));
        cache.trimToSize();
        return cache;
    }

    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private void readJournal() {
        File journal = new File(directory, JOURNAL);
        if (!journal.exists()) {
            return;
        }
        LineReader reader = null;
        try {
            reader = new LineReader(new FileInputStream(journal), StandardCharsets.US_ASCII);
            while (true) {
                // The loop has no exit test. It ends when reading or parsing throws, at end of
                // file or on a damaged line, and the entries read so far are kept.
                String[] parts = reader.readLine().split(" ");
                // A CLEAN line must carry exactly valueCount lengths: with valueCount 2, "CLEAN k
                // 10 20" loads k. For the same key, later lines override earlier ones.
                if (parts.length == 2 && REMOVE.equals(parts[0])) {
                    entries.remove(parts[1]);
                } else if (parts.length == 2 + valueCount && CLEAN.equals(parts[0])) {
                    Entry entry = new Entry(parts[1]);
                    for (int i = 0; i < valueCount; i++) {
                        entry.lengths[i] = Long.parseLong(parts[2 + i]);
                    }
                    entries.put(parts[1], entry);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // end of the journal, or it cannot be read: keep what was read
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // size is rebuilt from the surviving entries. An entry loses its place if any of its files
        // is gone, for example k.1 missing while k.0 exists.
        size = 0;
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (!entry.filesExist()) {
                it.remove();
            } else {
                size += entry.totalLength();
            }
        }
    }

    public synchronized Snapshot get(String key) throws IOException {
        Entry entry = entries.get(key);
        // A missing file makes this a miss, but the entry stays in the map.
        if (entry == null || !entry.filesExist()) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.file(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        // The lengths are cloned, so a later commit to the key does not change what this snapshot
        // reports.
        return new Snapshot(ins, entry.lengths.clone());
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized File getFile(String key, int index) {
        Entry entry = entries.get(key);
        return entry == null ? null : entry.file(index);
    }

    /**
     * The REMOVE line stays in the writer's buffer until flush or close.
     */
    public synchronized boolean remove(String key) throws IOException {
        Entry entry = entries.remove(key);
        if (entry == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            entry.file(i).delete();
        }
        size -= entry.totalLength();
        journalWriter.write(REMOVE + ' ' + key + '\n');
        return true;
    }

    /**
     * Trims first, so the REMOVE lines from evictions go out in the same flush.
     */
    public synchronized void flush() throws IOException {
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
    }

    /**
     * For example, with maxSize 100 and entries a(60) then b(50), size 110 drops a and leaves 50.
     */
    private void trimToSize() throws IOException {
        while (size > maxSize && !entries.isEmpty()) {
            remove(entries.keySet().iterator().next());
        }
    }

    /**
     * On success every tmp file must exist. Each one is renamed over key.i and its current length
     * recorded. If one is missing, or on abort, all tmp files are deleted, the old clean files
     * stay and nothing is logged.
     */
    private synchronized void complete(Editor editor, boolean success) throws IOException {
        Entry entry = new Entry(editor.key);
        for (int i = 0; success && i < valueCount; i++) {
            if (!editor.dirtyFile(i).exists()) {
                success = false;
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = editor.dirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.file(i);
                // Deleting first lets renameTo work where a rename does not replace an existing
                // file.
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot commit " + clean);
                }
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
                success = false;
            }
        }
        if (!success) {
            return;
        }
        // Linking the entry lets written() record growth from streams that were still open at
        // commit.
        editor.entry = entry;
        // Replacing an entry swaps its lengths in size: an old 40 and a new 70 raise size by 30.
        Entry old = entries.put(entry.key, entry);
        if (old != null) {
            size -= old.totalLength();
        }
        size += entry.totalLength();
        StringBuilder line = new StringBuilder(CLEAN).append(' ').append(entry.key);
        for (long length : entry.lengths) {
            line.append(' ').append(length);
        }
        journalWriter.write(line.append('\n').toString());
        trimToSize();
    }

    /** Records the final length of a file that was still being written when its entry was committed. */
    private synchronized void written(Editor editor, int index) throws IOException {
        Entry entry = editor.entry;
        // Ignores closes from uncommitted or aborted editors (entry still null) and from entries
        // since replaced or removed, so stale lengths never reach size.
        if (entry == null || entries.get(entry.key) != entry) {
            return;
        }
        long length = entry.file(index).length();
        if (length == entry.lengths[index]) {
            return;
        }
        // Adds only the difference: recorded 100 and now 250 grow size by 150. The new CLEAN line
        // overrides the earlier one on replay.
        size += length - entry.lengths[index];
        entry.lengths[index] = length;
        StringBuilder line = new StringBuilder(CLEAN).append(' ').append(entry.key);
        for (long recorded : entry.lengths) {
            line.append(' ').append(recorded);
        }
        journalWriter.write(line.append('\n').toString());
        trimToSize();
    }

    private final class Entry {
        final String key;
        final long[] lengths = new long[valueCount];

        Entry(String key) {
            this.key = key;
        }

        /**
         * Clean files are named key.index, for example "abc.1".
         */
        File file(int index) {
            return new File(directory, key + "." + index);
        }

        boolean filesExist() {
            for (int i = 0; i < valueCount; i++) {
                if (!file(i).exists()) {
                    return false;
                }
            }
            return true;
        }

        long totalLength() {
            long total = 0;
            for (long length : lengths) {
                total += length;
            }
            return total;
        }
    }

    /** The files of one entry, open for reading. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        /**
         * Each failed close is ignored so the remaining streams still close.
         */
        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Writes the files of one entry; they replace the old ones on commit. */
    public final class Editor {
        private final String key;
        private final ArrayList<OutputStream> outs = new ArrayList<>();
        private Entry entry;

        private Editor(String key) {
            this.key = key;
        }

        private File dirtyFile(int index) {
            // Writes go to key.index.tmp, so the clean file is untouched until commit renames this
            // one over it.
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(final int index) throws IOException {
            // Closing reports the final length through written(), which records it only after
            // commit.
            OutputStream out = new FileOutputStream(dirtyFile(index)) {
                @Override
                public void close() throws IOException {
                    super.close();
                    written(Editor.this, index);
                }
            };
            outs.add(out);
            return out;
        }

        /** Publishes the written files. Streams still open keep writing to them; their final lengths are recorded when callers close them. */
        public void commit() throws IOException {
            // Leaves the streams open. A stream still open keeps writing into the renamed file,
            // and its growth is recorded when it is closed.
            complete(this, true);
        }

        public void abort() throws IOException {
            // Closes first so no stream holds a tmp file while complete deletes it.
            closeOutputs();
            complete(this, false);
        }

        private void closeOutputs() {
            for (OutputStream out : outs) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
