/*
 * Stand-in for the publisher's service SDK (not to be had): a background download. It fetches the
 * given URL into the app's files folder under the URL's last path segment and logs the outcome
 * under the tag "game_unit".
 */
package com.zjxl.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class SilentDownLoadTool extends Thread
{
    private final String url;
    private final Context context;

    public SilentDownLoadTool(String url, Context context)
    {
        this.url = url;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run()
    {
        try
        {
            URL source = new URL(url);
            String path = source.getPath();
            File target = new File(context.getFilesDir(), path.substring(path.lastIndexOf('/') + 1));
            File partial = new File(target.getPath() + ".part");
            InputStream in = source.openStream();
            try
            {
                OutputStream out = new FileOutputStream(partial);
                try
                {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0)
                    {
                        out.write(buffer, 0, n);
                    }
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
            partial.renameTo(target);
            Log.i("game_unit", "downloaded " + target.getName());
        }
        catch (IOException e)
        {
            Log.e("game_unit", "download failed: " + url, e);
        }
    }
}
