package pinyin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * The unicode-to-pinyin table is loaded once, in the constructor.
 */
class UnicodePinyinDict {
	/**
	 * cached dictionary
	 */
	private Properties dictionary = null;

	UnicodePinyinDict() {
		loadDictionary();
	};

	/**
	 *
	 * @param dictionary
	 *            Properties
	 */
	private void setDictionary(Properties dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 *
	 * @return Properties
	 */
	private Properties getDictionary() {
		return dictionary;
	}

	/**
	 * Loads the unicode-to-pinyin table from the bundled resource.
	 */
	@SuppressWarnings("all")
	private void loadDictionary() {
		// The Properties object is set before load, so after a read failure lookups find no entry
		// instead of hitting a null dictionary.
		try {
			setDictionary(new Properties());
			getDictionary().load(ResourceLoader.openResource("/pinyindb/unicode_to_hanyu_pinyin.txt"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits the entry of the given char into its pinyin spellings
	 *
	 * @param ch
	 *            the given ch
	 * @return the spellings, or null if there is no valid entry
	 */
	String[] lookupPinyins(char ch) {
		String tmpStr = lookupEntry(ch);
		String[] tmpArr = null;
		if (tmpStr != null) {
			// Takes the text between the first "(" and the last ")" and splits it on commas. For
			// example, "(zhong1,zhong4)" gives ["zhong1", "zhong4"].
			int indexOfL = tmpStr.indexOf("(");
			int indexOfR = tmpStr.lastIndexOf(")");
			tmpArr = tmpStr.substring(indexOfL + "(".length(), indexOfR).split(",");
		}
		return tmpArr;
	}

	private boolean isValidEntry(String entry) {
		// "(none0)" counts as having no pinyin.
		return (entry != null) && !entry.equals("(none0)") && entry.startsWith("(") && entry.endsWith(")");
	}

	/**
	 * Return a data entry
	 *
	 * @param ch
	 * @return a String
	 */
	private String lookupEntry(char ch) {
		// The key is the char code in uppercase hex without padding; for example, 'a' gives "61".
		String hexStr = Integer.toHexString(
				(int) ch).toUpperCase();

		String entry = getDictionary().getProperty(
				hexStr);
		if (!isValidEntry(entry)) {
			entry = null;
		}
		return entry;
	}

	/**
	 * shared instance
	 */
	static UnicodePinyinDict getInstance() {
		return DictionaryHolder.instance;
	}

}
