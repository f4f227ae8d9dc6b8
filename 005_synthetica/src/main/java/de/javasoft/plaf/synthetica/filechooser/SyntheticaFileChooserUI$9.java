/*
 * Image filter that ANDs each pixel with 0x60ffffff, keeping the colour bits and cutting alpha to
 * its 0x60 bits, so opaque 0xff becomes 0x60.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.awt.image.RGBImageFilter;

class SyntheticaFileChooserUI$9 extends RGBImageFilter {
    
    final SyntheticaFileChooserUI chooserUI;
    
    SyntheticaFileChooserUI$9(SyntheticaFileChooserUI ui)
    {
        super();
        chooserUI = ui;
    }

    public int filterRGB(int x, int y, int rgb)
    {
        return 0x60ffffff & rgb;
    }
}
