/*
 * Comparator that orders map keys by String.compareTo, which is case-sensitive and works on UTF-16
 * code units, so "Zeta" sorts before "alpha". It takes raw Objects and casts them, so any
 * non-String key throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

//按键升序排列
class StringOrderComparator implements Comparator {
    final SignUtil signUtil;

    StringOrderComparator(SignUtil signutil)
    {
        signUtil = signutil;
    }

    @Override
    public int compare(Object key1, Object key2){
        return compareKeys((String) key1, (String) key2);
    }

    public int compareKeys(String key1, String key2) {
    	return key1.compareTo(key2);
    }
}
