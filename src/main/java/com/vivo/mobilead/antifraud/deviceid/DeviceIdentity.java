/*
 * Keeps one device identifier in several stores and reads it back from each. init builds six
 * IdSource objects from the seed and app id. store writes a new id only to the hashed preferences
 * store and the external-file store. fillReport copies every source's current value into a
 * ReportInfo, and getFallbackId picks the first non-empty value among three of them. Each source
 * guards its reads and writes with a read-write lock, and keeps its value either in
 * SharedPreferences or in files under the external storage root; init must run before any read.
 */
package com.vivo.mobilead.antifraud.deviceid;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.antifraud.codec.StringHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds one instance of each kind of source. Every public read method below goes through
 * IdSource.get, so a value is "" whenever that source's lock is not free within 50 ms.
 */
public class DeviceIdentity {
   private static String defaultValue = "";
   /**
    * Set once by getInstance and never cleared.
    */
   private static DeviceIdentity instance;
   private IdSource fileSource;
   private IdSource configSource;
   private IdSource hashedSource;
   private IdSource listSource;
   private IdSource packageSource;
   private IdSource fileSource2;

   private DeviceIdentity() {
   }

   /**
    * Creates the instance lazily. The second null check inside the class lock stops two threads
    * that both saw null from each building an instance.
    */
   public static DeviceIdentity getInstance() {
      if(instance == null) {
         synchronized(DeviceIdentity.class) {
            if(instance == null) {
               instance = new DeviceIdentity();
            }
         }
      }

      return instance;
   }

   private static String firstNonEmpty(List<IdSource> sources) {
      for(IdSource source : sources) {
         try {
            String v = source.get();
            if(TextUtils.isEmpty(v)) {
               continue;
            }

            return v;
         } catch (Throwable e) {
         }
      }

      return "";
   }

   /**
    * Reads all six sources in a fixed order and then computes the fallback id. The hashed source
    * is therefore read twice, and both reads can differ if a save lands in between. The fields are
    * dereferenced without null checks, so init has to have run.
    */
   public final void fillReport(ReportInfo report) {
      report.setHashedId(this.hashedSource.get());
      report.setFileId(this.fileSource.get());
      report.setConfigId(this.configSource.get());
      report.setListId(this.listSource.get());
      report.setPackageId(this.packageSource.get());
      report.setFileId2(this.fileSource2.get());
      report.setFallbackId(this.getFallbackId());
   }

   /**
    * Only two of the six sources receive new ids. The null checks let a call before init do
    * nothing instead of failing, and save itself ignores an empty id.
    */
   public final void store(String newId) {
      if(this.hashedSource != null) {
         this.hashedSource.save(newId);
      }

      if(this.fileSource != null) {
         this.fileSource.save(newId);
      }

   }

   /**
    * The seed feeds both the hashed source's preference name and the external file source's
    * encoding prefix. The app id feeds both file names. Synchronized so two concurrent inits
    * cannot interleave their field assignments.
    */
   public final synchronized void init(String appId, String seed) {
      try {
         this.hashedSource = new HashedIdSource(seed);
         this.fileSource = new ExternalFileSource(seed, appId);
         // The (byte)0 arguments only select the public constructors; none of the shown
         // constructors reads the value.
         this.configSource = new ConfigIdSource((byte)0);
         this.listSource = new ListIdSource();
         this.packageSource = new PackageIdSource((byte)0);
         this.fileSource2 = new FileIdSource(appId);
      } catch(Exception e) {
      }

   }

   /**
    * Returns the external-file source's stored value, or "" before init.
    */
   public final synchronized String getPrimaryId() {
      return this.fileSource == null?"":this.fileSource.get();
   }

   /**
    * Tries the sources in the order hashed, package, config and returns the first non-empty value,
    * or "" if all are empty or uninitialised. For example, a hashed read that times out gives "",
    * and a package value "abc" is then returned without reading the config source.
    * TextUtils.isEmpty also treats a null read as empty.
    */
   public final synchronized String getFallbackId() {
      List<IdSource> sources = new ArrayList<>();
      if(this.hashedSource != null) {
         sources.add(this.hashedSource);
      }

      if(this.packageSource != null) {
         sources.add(this.packageSource);
      }

      if(this.configSource != null) {
         sources.add(this.configSource);
      }

      Iterator<IdSource> iterator = sources.iterator();

      String result;
      do {
         if(!iterator.hasNext()) {
            return "";
         }

         IdSource source = iterator.next();
         result = source.get();
      } while(TextUtils.isEmpty(result));
      return result;

   }

   /**
    * Returns the hashed preferences value, or "" before init.
    */
   public final synchronized String getSourceId() {
      return this.hashedSource == null?"":this.hashedSource.get();
   }

   /**
    * save stores an id and get returns what was stored. Implementations here may store a
    * transformed value, so get need not return the argument given to save.
    */
   public interface IdSource {
      void save(String id);

      String get();
   }

   /**
    * A preferences source whose file and key names are fixed constants computed once when the
    * class loads.
    */
   public static final class FixedIdSource extends PrefsSource {
      private static final String KEY_NAME = StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],214));
      private static final String KEY_VALUE = StringHelper.decodeString(StringDecoder.decode(new byte[0],17));

      public FixedIdSource() {
         super((byte)0);
      }

      @Override
      public final String getPrefName() {
         return KEY_NAME;
      }

      @Override
      public final String getKeyName() {
         return KEY_VALUE;
      }
   }

   /**
    * Recomputes its preference file name and key on every call instead of caching them.
    */
   public static final class ConfigIdSource extends PrefsSource {
      private ConfigIdSource() {
         super((byte)0);
      }

      public ConfigIdSource(byte b) {
         this();
      }

      @Override
      public final String getPrefName() {
         return StringHelper.decodeString(StringDecoder.decode(new byte[0],118));
      }

      @Override
      public final String getKeyName() {
         return StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],176));
      }
   }

   /**
    * Reads and writes a single relative path under the external storage root.
    */
   public static final class ListIdSource extends FileStoreSource {
      private static final String FILE_NAME = StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],209));
      private List<String> paths;

      public ListIdSource() {
         super((byte)0);
         this.paths = new ArrayList<>();
         this.paths.add(FILE_NAME);
      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }
   }

   /**
    * Names both the preference file and its key with a hash of the package name plus a constant.
    * Without a context the name is null, so PrefsSource read returns null and write does nothing.
    */
   public static final class PackageIdSource extends PrefsSource {
      private static final String PREF_NAME = StringHelper.decodeString(StringDecoder.decode(new byte[0],188));

      private PackageIdSource() {
         super((byte)0);
      }

      public PackageIdSource(byte b) {
         this();
      }

      @Override
      public final String getPrefName() {
         Context context = AppContextHolder.context;
         if(context == null) {
            return null;
         } else {
            String packageName = context.getPackageName();
            String raw = packageName + PREF_NAME;
            return BytesEncoder.hash(raw);
         }
      }

      @Override
      public final String getKeyName() {
         return this.getPrefName();
      }

      /**
       * A non-empty stored string is passed, together with the preference name, to SMSDK.xx6, and
       * that result is returned. An empty or null stored value gives "".
       */
      @Override
      public final String read() {
         String raw = super.read();
         return TextUtils.isEmpty(raw)?"":SMSDK.xx6(raw, this.getPrefName());
      }
   }

   /**
    * Looks for the same file name in each DIRS entry, in array order. The first entry is "", so
    * its path begins with a separator and resolves directly under the external root.
    */
   public static final class FileIdSource extends FileStoreSource {
      private static final String PREFIX = StringHelper.decodeString(StringDecoder.decode(new byte[0],80));
      private static final String[] DIRS = new String[]{"",
              StringHelper.decodeString(StringDecoder.decode(new byte[0],48)),
              StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],235)),
              StringHelper.decodeString(StringDecoder.decode(new byte[0],23)),
              StringHelper.decodeString(StringDecoder.decode(new byte[0],50))};
      private String fileName;
      private List<String> paths;

      public FileIdSource(String appId) {
         super((byte)0);
         // With prefix P and app id "42", the file name is P + "42", and the path for dir "d" is
         // "d" + separator + P + "42".
         this.fileName = PREFIX + appId;
         this.paths = new ArrayList<>();

         for(int i = 0; i < DIRS.length; ++i) {
            String dir = DIRS[i];
            String path = dir + File.separator + this.fileName;
            this.paths.add(path);
         }
      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }

      /**
       * Passes the file name, not a path, to SMSDK.xx6 together with the raw contents. An empty or
       * null read gives "".
       */
      @Override
      public final String read() {
         String raw = super.read();
         return TextUtils.isEmpty(raw)?"":SMSDK.xx6(raw, this.fileName);
      }
   }

   /**
    * Uses one hash as both preference file name and key. The hash changes whenever the seed or the
    * package name changes, so ids stored under an earlier seed are no longer found.
    */
   public static final class HashedIdSource extends PrefsSource {
      private String hashedValue;

      public HashedIdSource(String seed) {
         super((byte)0);
         Context context = AppContextHolder.context;
         // With no context, hashedValue stays null. The empty-name check in PrefsSource then turns
         // every read into null and every write into a no-op.
         if(context == null) {
            return;
         }

         try {
            String raw = seed + StringDecoder.decode(new byte[0],50) + context.getPackageName();
            this.hashedValue = BytesEncoder.hash(raw);
         } catch (Exception e) {
         }

      }

      @Override
      public final String getPrefName() {
         return this.hashedValue;
      }

      @Override
      public final String getKeyName() {
         return this.hashedValue;
      }
   }

   /**
    * Stores an encoded value rather than the raw id, so its get returns the encoded form that
    * store produced.
    */
   public static final class ExternalFileSource extends FileStoreSource {
      private static final String PREFIX = StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],165));
      private static final String[] DIRS = new String[]{};
      private String root;
      private List<String> paths;

      public ExternalFileSource(String secret, String appId) {
         super((byte)0);
         this.root = secret;
         String fileName = PREFIX + appId;
         this.paths = new ArrayList<>();

         for(int i = 0; i < DIRS.length; ++i) {
            String dir = DIRS[i];
            this.paths.add(dir + File.separator + fileName);
         }

      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }

      /**
       * Builds the stored value by encoding the root (the seed from init), a constant and the new
       * id together. An IOException from the encoding discards the save.
       */
      @Override
      public final void save(String newId) {
         try {
            String content = StringDecryptor.decryptString(new byte[0],10);
            String hash = BytesEncoder.encode((this.root + content + newId).getBytes());
            super.save(hash);
         } catch (IOException e) {
         }

      }
   }

   /**
    * Keeps the id in plain files. Each path from getPaths is taken relative to the external
    * storage directory.
    */
   public abstract static class FileStoreSource extends IdSourceBase {
      private FileStoreSource() {
         super((byte)0);
      }

      public FileStoreSource(byte b) {
         this();
      }

      private static String getExternalRoot() {
         return Environment.getExternalStorageDirectory().getAbsolutePath();
      }

      public abstract List<String> getPaths();

      /**
       * Does nothing unless BytesEncoder.isEnabled accepts its string and the options' excluded
       * set lacks a certain key. Each path is handled on its own, so a failure on one path does
       * not stop the others.
       */
      @Override
      public final void write(String id) {
         try {
            boolean permissionDenied = !BytesEncoder.isEnabled(StringDecryptor.decryptString(new byte[0],164));
            if(permissionDenied) {
               return;
            }

            // VivoAntiFraud.option must be set, or the exception is swallowed by the outer catch
            // and nothing is written.
            Set<String> excludedKeys = VivoAntiFraud.option.getExcludedKeys();
            boolean isExcluded = excludedKeys != null && excludedKeys.contains(StringHelper.decodeString(StringDecryptor.decryptString(new byte[0],18)));
            if(isExcluded) {
               return;
            }

            List<String> paths = this.getPaths();
            if(paths == null || paths.size() == 0) {
               return;
            }

            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            Iterator<String> iterator = paths.iterator();

            while(iterator.hasNext()) {
               String path = iterator.next();
               path = root + File.separator + path;
               File f = new File(path);

               try {
                  // An existing file is never overwritten, so the first id written to a path stays
                  // there even after later saves.
                  if(f.exists()) {
                     continue;
                  }

                  File parent = f.getParentFile();
                  parent.mkdirs();
                  // the id goes to a temporary file first, which is then renamed into place
                  path = f.getPath() + StringDecryptor.decryptString(new byte[]{57,52,80,117,110,103,61,61,10},217);
                  File temp = new File(path);
                  // An empty id raises an exception that the per-path catch swallows, so no
                  // temporary file is left behind for that path.
                  if(StringHelper.isEmpty(id)) {
                     throw new IOException(StringDecryptor.decryptString(new byte[]{102,66,86,53,72,68,120,84,73,81,70,106,71,109,52,76,101,70,103,57,85,67,66,85,76,81,61,61,10},26));
                  }

                  Writer writer = null;
                  try {
                     writer = new FileWriter(temp);
                     writer.write(id);
                  } finally {
                     if(writer != null) {
                        writer.close();
                     }

                  }

                  // The rename result is not checked. If it fails, the temporary file remains and
                  // the target still does not exist, so the next write tries again.
                  temp.renameTo(f);
               } catch (Exception e) {
               }
            }
         } catch (Exception e) {
         }

      }

      @Override
      public String read() {
         String result = "";

         try {
            byte[] bytes = new byte[]{102,104,66,48,66,109,107,65,90,69,111,54,88,121,49,65,75,86,111,112,81,67,57,66,98,122,49,52,79,88,48,105,90,122,57,114,76,110,119,121,99,122,57,103,77,50,99,111,101,106,116,56,79,81,61,61,10};
            String permission = StringDecryptor.decryptString(bytes,31);
            boolean permissionDenied = !BytesEncoder.isEnabled(permission);
            if(permissionDenied) {
               return null;
            }

            Set<String> excludedKeys = VivoAntiFraud.option.getExcludedKeys();
            boolean isExcluded = excludedKeys != null && excludedKeys.contains(StringHelper.decodeString(StringDecoder.decode(new byte[0],157)));
            if(isExcluded) {
               return "";
            }

            List<String> paths = this.getPaths();
            if(paths != null && paths.size() != 0) {
               String root = Environment.getExternalStorageDirectory().getAbsolutePath();

               for(String path : paths) {
                  File f = new File(root + File.separator + path);

                  try {
                     if(!f.exists()) {
                        continue;
                     }

                     return BytesEncoder.readFile(f);
                  } catch (Exception e) {
                  }
               }
            } else {
               result = null;
            }
         } catch (Exception e) {
         }

         return result;
      }
   }

   /**
    * Keeps the id in private SharedPreferences. Subclasses supply the file name and the key, and
    * either may be null or empty to disable the store.
    */
   public abstract static class PrefsSource extends IdSourceBase {
      private PrefsSource() {
         super((byte)0);
      }

      public PrefsSource(byte b) {
         this();
      }

      /**
       * Returns null when no application context has been recorded.
       */
      private static SharedPreferences openPrefs(String name) {
         Context context = AppContextHolder.context;
         return context == null?null:context.getSharedPreferences(name, Context.MODE_PRIVATE);
      }

      public abstract String getPrefName();

      public abstract String getKeyName();

      /**
       * Empty names or a missing context make this a silent no-op. apply commits asynchronously,
       * so a read right after can still see the old value in memory order.
       */
      @Override
      public final void write(String newId) {
         try {
            String pref = this.getPrefName();
            String key = this.getKeyName();
            if(TextUtils.isEmpty(pref) || TextUtils.isEmpty(key)) {
               return;
            }

            SharedPreferences prefs = openPrefs(pref);
            if(prefs == null) {
               return;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, newId);
            editor.apply();
         } catch (Exception e) {
         }

      }

      /**
       * Returns null for empty names or a missing context, "" when the key is absent or any
       * exception occurs, and otherwise the stored string.
       */
      @Override
      public String read() {
         try {
            String pref = this.getPrefName();
            String key = this.getKeyName();
            if(TextUtils.isEmpty(pref) || TextUtils.isEmpty(key)) {
               return null;
            }

            SharedPreferences prefs = openPrefs(pref);
            return prefs == null?null:prefs.getString(key, "");
         } catch (Exception e) {
            return "";
         }
      }
   }

   /**
    * Wraps every read and write in one fair lock per source. Writers exclude readers, and waiting
    * threads are served roughly in arrival order.
    */
   public abstract static class IdSourceBase implements IdSource {
      private ReadWriteLock lock;

      private IdSourceBase() {
         this.lock = new ReentrantReadWriteLock(true);
      }

      public IdSourceBase(byte b) {
         this();
      }

      /**
       * Ignores null or empty ids. Writing holds the write lock, and the finally block releases it
       * even if write throws.
       */
      @Override
      public void save(final String newId) {
         if(!TextUtils.isEmpty(newId)) {
            try {
               this.lock.writeLock().lock();
               this.write(newId);
            } catch (Exception e) {
            } finally {
               this.lock.writeLock().unlock();
            }

         }
      }

      public abstract void write(String id);

      /**
       * Waits at most 50 ms for the read lock. A timeout, an interrupt or an exception gives "",
       * but read may return null, and get then passes that null on.
       */
      @Override
      public final String get() {
         try {
            boolean locked = this.lock.readLock().tryLock(50L, TimeUnit.MILLISECONDS);
            if(!locked) {
               return "";
            } else {
               String value;
               try {
                  value = this.read();
               } finally {
                  this.lock.readLock().unlock();
               }

               return value;
            }
         } catch (Exception e) {
            return "";
         }
      }

      /**
       * Called only while the read lock is held. It may return null, "" or a stored value.
       */
      public abstract String read();
   }
}
