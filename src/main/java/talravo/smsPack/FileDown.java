/*
 * Holds one static flag that setShow raises and nothing here lowers.
 */
package talravo.smsPack;

public class FileDown {

    /**
     * Set each time XiaoMiDev shows the interstitial.
     */
    static boolean isShow = false;

    public static void setShow() {
        isShow = true;
    }
}
