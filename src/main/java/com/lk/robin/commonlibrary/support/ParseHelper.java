/*
 * Reads the bundled city.json from assets and splits its province, city and district tree into
 * three parallel lists for a linked picker. The caller supplies the lists, and this code only
 * appends to them, never clearing them first. Each list index lines up with the same index in the
 * others.
 */
package com.lk.robin.commonlibrary.support;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets/city.json（省的 JSON 数组，每项含 name、citycode、adcode 与 districts 下级），
 * 展开为省、市、区县三级选择器的数据。
 */
public class ParseHelper {

    private static final String CITY_FILE = "city.json";

    /**
     * pList 得到各省；cList 得到每省的市；dList 得到每省每市的区县（没有下级时为空列表）。
     */
    public static void initThreeLevelCityList(Context context, List<CityEntity> pList,
                                              List<List<CityEntity>> cList, List<List<List<CityEntity>>> dList) {
        // On a read failure or an empty file, the method returns early and the lists are left as
        // they were.
        List<CityEntity> provinces;
        // Try-with-resources closes the asset stream. UTF-8 is fixed so that names decode the same
        // whatever the device's default charset.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass carries the generic List<CityEntity> type to Gson,
            // which a plain class literal cannot do.
            provinces = new Gson().fromJson(reader, new TypeToken<List<CityEntity>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (provinces == null) {
            return;
        }
        // Example: pList.get(0) is the first province, cList.get(0).get(1) its second city, and
        // dList.get(0).get(1) that city's districts.
        for (CityEntity province : provinces) {
            pList.add(province);
            // A province with no cities still gets an empty city list and an empty district list,
            // so all three lists stay the same length.
            List<CityEntity> cities = orEmpty(province.getDistricts());
            List<List<CityEntity>> districts = new ArrayList<>();
            for (CityEntity city : cities) {
                districts.add(orEmpty(city.getDistricts()));
            }
            cList.add(cities);
            dList.add(districts);
        }
    }

    /**
     * Returns the given list itself when it is non-null, not a copy.
     */
    private static List<CityEntity> orEmpty(List<CityEntity> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
