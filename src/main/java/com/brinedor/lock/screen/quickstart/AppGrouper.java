/*
 * Puts apps into a map keyed by one index character, taken from each trimmed label. Digits become
 * '#', CJK-range characters become their uppercase pinyin initial through PinyinUtils, other
 * letters are uppercased, and anything else becomes '?'. Each bucket keeps the order of the input
 * list, but the HashMap itself has no order, so callers sort the keys before showing them.
 */
package com.brinedor.lock.screen.quickstart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppGrouper {

    public static HashMap<Character,ArrayList<AppInfo>> groupByInitial(List<AppInfo> appInfos) {

        HashMap<Character,ArrayList<AppInfo>> map=new HashMap<Character, ArrayList<AppInfo>>();

        // A null list returns an empty map and does not throw.
        if(appInfos!=null){

            for(int i=0;i<appInfos.size();i++){
                AppInfo info = appInfos.get(i);
                CharSequence name = info.getLabel();
                char firstChar = ' ';

                // A blank or empty label keeps ' ', which getCharType classes as ELSE, so the app
                // lands under '?'.
                if (name.toString().trim().length() > 0) {
                    char displayCharC = name.toString().trim().charAt(0);
                    firstChar = displayCharC;
                }

                CharType charType= PinyinUtils.getCharType(firstChar);

                if(CharType.NUM==charType){
                    firstChar=35;// #
                }else if(CharType.CHINESE==charType){
                    firstChar=PinyinUtils.getPinyinInitial(firstChar);
                }else if(CharType.ELSE==charType){
                    firstChar=63; // ?
                }else if(CharType.ALPHABET==charType){
                    firstChar=Character.toUpperCase(firstChar);
                }

                // Apps that share a key, such as "Maps" and "mail" both under 'M', go into one
                // list in input order.
                if(!map.containsKey(firstChar)){
                    ArrayList<AppInfo> list=new ArrayList<>();
                    list.add(info);

                    map.put(firstChar,list);
                }else{
                    map.get(firstChar).add(info);
                }
            }

        }

        return map;
    }
}
