/*
 * Runs as a background thread that keeps validating license data held in the UIManager defaults
 * and shows a warning dialog while that data fails. The run loop waits 15 seconds, then 15 to 45
 * minutes between checks, and ends as soon as one check passes. The check reads the "name=value"
 * lines into a key-sorted map and requires the supplied key to equal a SHA-1 digest of those
 * entries. It then checks the product name, the expiry date and a maximum version against the
 * running look and feel. Any exception during this counts as a failed check.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.util.IVersion;

import java.awt.EventQueue;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

final class LicenseChecker extends Thread {
  /**
   * Only the first wait uses this value; each later wait is 900 plus 0 to 1799 seconds, so at most
   * 2699 seconds.
   */
  private int millis=15*1000;
  private boolean dialogOpen;
  
  public void run() {
    
    while(true) {
      // An interrupt only cuts the current sleep short, because the exception is swallowed and the
      // loop goes on.
      try {
        sleep(millis);
        // re-check after a random delay of 15 to 45 minutes
        millis=(900+new Random().nextInt(1800))*1000;
        if(check()) return;
        // The dialogOpen flag keeps a second dialog from being queued while the first is still on
        // screen.
        if(!dialogOpen) EventQueue.invokeLater(new Runnable() {public void run() {showDialog();}});
      } catch(InterruptedException ex) {} 
    }
  }
  
  private boolean check() {
    String[] info = (String[]) UIManager.get("Synthetica.license.info");
    String key = (String) UIManager.get("Synthetica.license.key");
    
    // Missing data counts as a failure, so the warning still appears.
    if(info==null || key==null) return false;
    
    try {
      TreeMap<String,String> map = new TreeMap<String,String>();
      for(String line : info) {
        // A line without "=" throws and fails the check. A later line with the same name
        // overwrites the earlier one.
        String[] entry = line.split("=");
        map.put(entry[0],entry[1]);
      }
      
      if(!key.equals(createKey(map))) throw new RuntimeException();
      
      if(!"Synthetica".equals(map.get("Product"))) throw new RuntimeException();

      // The placeholder means no expiry. A parsed date is midnight at the start of that day, so
      // the license already counts as expired during that day.
      if(!"--.--.----".equals((String) map.get("ExpireDate"))) {
        Date expire = new SimpleDateFormat("dd.MM.yyyy").parse((String) map.get("ExpireDate"));
        if(new Date().after(expire)) {
          throw new RuntimeException();
        }
      }

      String maxV = (String) map.get("MaxVersion");
      // MaxVersion needs three numeric parts, or the check fails.
      String[] vparts = maxV.split("\\.");
      int max_major = Integer.parseInt(vparts[0]);
      int max_minor = Integer.parseInt(vparts[1]);
      int max_revision = Integer.parseInt(vparts[2]);
      IVersion version = ((SyntheticaLookAndFeel) UIManager.getLookAndFeel()).getSyntheticaVersion();
      
      // With a maximum of 2.3.1, running 2.4.0 fails because minor 4 is greater than 3, while
      // 2.3.1 itself passes.
      if(version.getMajor()>max_major ||
         (version.getMajor()==max_major && version.getMinor()>max_minor) ||
         (version.getMajor()==max_major && version.getMinor()==max_minor && version.getRevision()>max_revision)
      ) throw new RuntimeException();
      
      return true;
    } catch(Exception ex) {
      return false;
    }
  }
  
  // SHA-1 of the sorted entries, as upper-case hex grouped in blocks of 4 bytes
  private String createKey(TreeMap<String,String> map) throws Exception {
    StringBuilder entries = new StringBuilder();
    // Each entry prints as "name=value" in key order, so the order of the info lines does not
    // change the digest.
    for(Map.Entry entry : map.entrySet()) {entries.append(entry).append("\n");}
    MessageDigest md = MessageDigest.getInstance("SHA-1");
    md.reset();
    md.update(entries.toString().getBytes());
    byte[] digest = md.digest();
    
    StringBuilder buf = new StringBuilder(digest.length*2);
    for(int i=0;i<digest.length;i++) {
      int v = digest[i]&0xFF;
      if(v<16) buf.append('0');
      buf.append(Integer.toHexString(v));
      // The 20 digest bytes give 40 hex digits, with a dash after bytes 3, 7, 11 and 15, which
      // makes five groups of 8.
      if(i%4==3 && i<digest.length-1) buf.append("-");
    }
    return buf.toString().toUpperCase();
  }
  
  final void showDialog() {
    // The modal call blocks until the dialog is dismissed, so the flag stays true for the whole
    // time it is shown.
    dialogOpen=true;
    JOptionPane.showMessageDialog(
      null,
      "<html>It looks like you are using an invalid or outdated <b>Synthetica</b> license.<br>"+
      "Please post your License Registration Number to <b>support@licensing.example</b> <br> and request a valid license key.",
      "Synthetica License Warning",
      JOptionPane.WARNING_MESSAGE);
    dialogOpen=false;
  }
}
