// Stand-in for uk.co.deanwild:materialshowcaseview (not served by any registry): only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    long delay;

    /**
     * Milliseconds to wait before the first hint.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}
