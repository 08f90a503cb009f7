/*
 * Looks up the raw pinyin spellings of one character in the shared dictionary and rewrites each
 * one through PinyinFormatter using the given format. Returns null when the character has no
 * entry.
 */
package pinyin;

import pinyin.format.HanyuPinyinOutputFormat;
import pinyin.format.exception.BadFormatException;

public class PinyinHelper {

    public PinyinHelper() {
    }

    public static String[] getPinyins(char c, HanyuPinyinOutputFormat format) throws BadFormatException {
        return formatPinyins(c, format);
    }

    private static String[] formatPinyins(char ch, HanyuPinyinOutputFormat format) throws BadFormatException {
        String tmpPyArr[] = lookupRawPinyins(ch);
        if (tmpPyArr == null)
            return null;
        // Formats the array from the lookup in place; a BadFormatException from any spelling stops
        // the loop and is passed on to the caller.
        for (int i = 0; i < tmpPyArr.length; i++)
            tmpPyArr[i] = PinyinFormatter.formatPinyin(tmpPyArr[i], format);

        return tmpPyArr;
    }

    private static String[] lookupRawPinyins(char ch) {
        return UnicodePinyinDict.getInstance().lookupPinyins(ch);
    }
}
