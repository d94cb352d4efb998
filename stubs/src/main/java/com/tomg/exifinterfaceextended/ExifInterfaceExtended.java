// Stand-in for ExifInterfaceExtended (not served by any registry): reads and writes the EXIF tags of an image file
// (make, model, date/time, orientation, GPS) by handing on to androidx ExifInterface.
package com.tomg.exifinterfaceextended;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ExifInterfaceExtended extends ExifInterface {
    public ExifInterfaceExtended(String filename) throws IOException {
        super(filename);
    }
}
