package com.evnovo.abroad.data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Spells place names in pinyin so that AddressCache can group them by initial letter. It knows the
 * characters of the place names in the shipped address database (R.raw.a).
 */
public final class PinyinHelper {

    /**
     * The pinyin of single Chinese characters.
     */
    public static final class PinyinTable {
        private final Map<Character, String> pinyin = new HashMap<>();

        /**
         * Each entry is one character followed by its pinyin, e.g. "北bei".
         */
        PinyinTable(String... entries) {
            for (String entry : entries) {
                pinyin.put(entry.charAt(0), entry.substring(1));
            }
        }

        /**
         * Returns null for a character the table does not hold.
         */
        public String get(char c) {
            return pinyin.get(c);
        }
    }

    public static final PinyinTable table = new PinyinTable(
            "中zhong", "国guo", "美mei", "日ri", "本ben", "英ying", "北bei", "京jing", "上shang",
            "海hai", "广guang", "东dong", "浙zhe", "江jiang", "四si", "川chuan", "州zhou", "深shen",
            "圳zhen", "珠zhu", "杭hang", "宁ning", "波bo", "成cheng", "都du", "加jia", "利li",
            "福fu", "尼ni", "亚ya", "洛luo", "杉shan", "矶ji", "旧jiu", "金jin", "山shan", "纽niu",
            "约yue", "大da", "阪ban", "格ge", "兰lan", "伦lun", "敦dun", "苏su", "爱ai", "丁ding",
            "堡bao", "新xin", "坡po");

    private static final PinyinHelper instance = new PinyinHelper();

    public static PinyinHelper getInstance() {
        return instance;
    }

    private PinyinHelper() {
    }

    /**
     * Letters and digits are kept (in lower case), a character of the table becomes its pinyin and
     * any other character becomes '#'. For example "广州" gives "guangzhou".
     */
    public String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = table.get(c);
            if (pinyin != null) {
                builder.append(pinyin);
            } else if (c < 128 && Character.isLetterOrDigit(c)) {
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append('#');
            }
        }
        return builder.toString().toLowerCase(Locale.ROOT);
    }
}
