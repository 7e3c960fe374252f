package com.vivo.mobilead.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderClientTest {

    public static class IdProvider extends ContentProvider {
        static Uri asked;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            asked = uri;
            // the column the client reads is a hidden string, "" in this build
            MatrixCursor cursor = new MatrixCursor(new String[] {""});
            cursor.addRow(new Object[] {"vaid-123"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void oaidQueryEndsAtItsHiddenAddress() {
        // slot 0's address is a hidden string, "" in this build: the resolver finds no provider
        // for it and the client answers null, as for a device without the identifier service.
        assertNull(SystemInfo.getOaid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void idQueryReadsTheProvidersAnswer() {
        Robolectric.setupContentProvider(IdProvider.class, "test.ids");
        Context context = RuntimeEnvironment.getApplication();
        // slot 1 appends the id to a hidden address prefix, "" in this build, so the id handed in
        // here is the whole address of the test provider
        String vaid = new ProviderClient(context).queryString(1, "content://test.ids/VAID_app");

        assertEquals("vaid-123", vaid);
        assertEquals(Uri.parse("content://test.ids/VAID_app"), IdProvider.asked);
    }
}
