/*
 * Character helpers for AppGrouper's index keys. getCharType sorts a character into a CharType
 * using Unicode block checks and digit and letter tests. getPinyinInitial turns a Han character
 * into the first letter of its uppercase, toneless pinyin through pinyin4j, falling back to '?'.
 */
package com.brinedor.lock.screen.quickstart;

public class PinyinUtils {

    public static CharType getCharType(char ch){

        // The CJK check runs first, so CJK punctuation, general punctuation and full-width forms
        // also count as CHINESE and reach getPinyinInitial. Full-width digits therefore count as
        // CHINESE rather than NUM.
        if(Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                ||Character.UnicodeBlock.of(ch)==Character.UnicodeBlock.GENERAL_PUNCTUATION){
            return CharType.CHINESE;
        }else if(Character.isDigit(ch)){
            return CharType.NUM;
        }else if(Character.isLetter(ch)){
            return CharType.ALPHABET;
        }
        else {
            return CharType.ELSE;
        }

    }

    public static char getPinyinInitial(char ch){

        char pinyinInitial='?';

        // Uppercase, toneless output makes the first character of a reading an uppercase letter
        // key such as 'Z'.
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format=new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

        // Characters at or below 128 keep '?' without any lookup.
        if(ch>128){
            String[] pinyins=null;
            try {
                // For a character with several readings only the first is used; e.g. readings
                // [CHANG, ZHANG] give 'C'.
                pinyins= net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch,format);
            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }

            // pinyin4j answers an empty array, not null, for a character without a reading.
            if(pinyins!=null && pinyins.length>0)
                pinyinInitial=pinyins[0].charAt(0);
        }

        return pinyinInitial;
    }

}
