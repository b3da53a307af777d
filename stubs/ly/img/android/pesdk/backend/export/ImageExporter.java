package ly.img.android.pesdk.backend.export;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the maker's renderer, which is not part of this module. It applies no edits: it
 * writes the output file, in the app's cache folder, as a copy of the source.
 */
public class ImageExporter {
  public static Uri export(Context context, Uri source) {
    try (InputStream in = context.getContentResolver().openInputStream(source)) {
      File output = File.createTempFile("imgly_export_", "_" + source.getLastPathSegment(), context.getCacheDir());
      try (OutputStream out = new FileOutputStream(output)) {
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, count);
        }
      }
      return Uri.fromFile(output);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
