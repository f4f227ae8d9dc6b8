/*
 * Picks a starter by gc: true runs ClientLoader.run with false, and false runs ClientStarter.run
 * with true.
 */
package protected_.by.kon;

public final class Launcher
    extends LauncherBase {

  public Launcher()
  {
  }

  public static void run(String args[], boolean gc)
  {
    if(gc)
    {
      new ClientLoader();
      ClientLoader.run(args, !gc);
      return;
    } else
    {
      new ClientStarter();
      ClientStarter.run(args,!gc);
      return;
    }
  }
}
