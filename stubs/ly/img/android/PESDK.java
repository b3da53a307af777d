package ly.img.android;

/**
 * Stand-in for the maker's licence check, which is not part of this module. No licence can be had
 * here, so it grants no feature: it reads no key, and no setting or date changes that.
 */
public class PESDK {
  public static boolean hasFeature(Feature feature) {
    return false;
  }
}
