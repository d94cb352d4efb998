// Stand-in for skin-support's SkinObserver (library not served): told after each skin change.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin();
}
