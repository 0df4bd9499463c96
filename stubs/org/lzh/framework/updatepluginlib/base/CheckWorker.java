/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the version check's HTTP GET (url plus params as query), run off the main
 * thread; returns the body. */
package org.lzh.framework.updatepluginlib.base;

import android.net.Uri;

import org.lzh.framework.updatepluginlib.model.CheckEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class CheckWorker {

    private static final int TIMEOUT = 15000;

    public String check(CheckEntity entity) throws IOException {
        if (entity == null || entity.getUrl() == null) {
            throw new IllegalStateException("no check url configured");
        }
        Uri.Builder uri = Uri.parse(entity.getUrl()).buildUpon();
        for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("version check failed: HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
