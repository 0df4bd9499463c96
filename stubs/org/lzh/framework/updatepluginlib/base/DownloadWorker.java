/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): streams the apk from its url into the target file, run off the main thread,
 * reporting progress as it goes. */
package org.lzh.framework.updatepluginlib.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker {

    private static final int TIMEOUT = 15000;

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    public void download(String url, File target, ProgressListener listener) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no download url");
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("download failed: HTTP " + code);
            }
            long total = connection.getContentLength();
            long current = 0;
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // At most one report per percent, or per 64 KB when the size is unknown.
                    int percent = total > 0 ? (int) (current * 100 / total) : (int) (current >> 16);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(current, total);
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            listener.onProgress(current, total > 0 ? total : current);
        } catch (IOException e) {
            target.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
    }
}
