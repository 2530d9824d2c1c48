// Stand-in server: the map service's own store of places (POIs) and areas in Sanya, searched by the map handlers.
package com.alronor.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Places carry GCJ-02 coordinates and AMap's type strings ("大类;中类;小类") and codes. Each place
 * takes its district from the nearest area (a street office or town of the city).
 */
public class MapPlacesStore {
    public static final String PROVINCE = "海南省";
    public static final String CITY = "三亚市";
    public static final String CITY_CODE = "0898";
    public static final String CITY_ADCODE = "460200";

    static final String BUS = "交通设施服务;公交车站;公交车站相关|150700";
    static final String TRAIN = "交通设施服务;火车站;火车站|150200";
    static final String AIRPORT = "交通设施服务;机场相关;民用机场|150104";
    static final String PARKING = "交通设施服务;停车场;停车场相关|150900";
    static final String CHARGING = "汽车服务;充电站;充电站|011100";
    static final String PETROL = "汽车服务;加油站;中国石化|010101";
    static final String MALL = "购物服务;商场;购物中心|060101";
    static final String SUPERMARKET = "购物服务;超级市场;超市|060400";
    static final String HOSPITAL = "医疗保健服务;综合医院;三级甲等医院|090101";
    static final String SCENIC = "风景名胜;风景名胜;风景名胜|110200";
    static final String SIGHT = "风景名胜;风景名胜相关;旅游景点|110000";
    static final String PARK = "风景名胜;公园广场;公园|110101";
    static final String HOTEL = "住宿服务;宾馆酒店;五星级宾馆|100102";
    static final String SCHOOL = "科教文化服务;学校;小学|141203";
    static final String MIDDLE_SCHOOL = "科教文化服务;学校;中学|141202";
    static final String COLLEGE = "科教文化服务;学校;高等院校|141201";
    static final String GOVERNMENT = "政府机构及社会团体;政府机关;区县级政府及事业单位|130105";

    public static class Area {
        public final String district;
        public final String adcode;
        public final String township;
        public final double lat;
        public final double lng;

        Area(String district, String adcode, String township, double lat, double lng) {
            this.district = district;
            this.adcode = adcode;
            this.township = township;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static class Place {
        public final String id;
        public final String name;
        public final String address;
        public final double lat;
        public final double lng;
        public final String type;
        public final String typecode;
        public final String tel;
        public final Area area;

        Place(String id, String name, String address, double lat, double lng, String type, String typecode, String tel, Area area) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.type = type;
            this.typecode = typecode;
            this.tel = tel;
            this.area = area;
        }

        /** A city given as name ("三亚" or "三亚市"), city code, city adcode or the place's district name or adcode. */
        boolean inCity(String city) {
            String c = city.trim();
            return c.equals(CITY) || c.equals("三亚") || c.equals(CITY_CODE) || c.equals(CITY_ADCODE)
                    || c.equals(area.district) || c.equals(area.adcode);
        }
    }

    /** A place found for a query and how well its text matched (lower is better). */
    public static class Hit {
        public final Place place;
        final int rank;
        /** Metres from the query's centre, or -1 without one. */
        public final double distance;

        Hit(Place place, int rank, double distance) {
            this.place = place;
            this.rank = rank;
            this.distance = distance;
        }
    }

    /** Beyond this many metres from every area a point lies outside the city. */
    static final double AREA_REACH = 50000;

    private final List<Area> areas = new ArrayList<Area>();
    private final List<Place> places = new ArrayList<Place>();
    private int nextId = 1;

    public MapPlacesStore() {
        areas.add(new Area("吉阳区", "460203", "河东街道", 18.2535, 109.5160));
        areas.add(new Area("吉阳区", "460203", "河西街道", 18.2500, 109.5030));
        areas.add(new Area("吉阳区", "460203", "田独镇", 18.2500, 109.6050));
        areas.add(new Area("天涯区", "460204", "凤凰镇", 18.2950, 109.4300));
        areas.add(new Area("天涯区", "460204", "天涯镇", 18.2950, 109.3600));
        areas.add(new Area("天涯区", "460204", "育才镇", 18.4600, 109.4200));
        areas.add(new Area("海棠区", "460202", "海棠湾镇", 18.3450, 109.7300));
        areas.add(new Area("崖州区", "460205", "崖城镇", 18.3550, 109.1750));

        // Around 明珠广场 (several within 500 m of 18.2528, 109.5119)
        add("明珠广场(公交站)", "2路;8路", 18.2560, 109.5120, BUS, "");
        add("新风街路段停车场", "新风街", 18.2528, 109.5102, PARKING, "");
        add("明珠广场购物中心", "新风街与河东路交叉口", 18.2548, 109.5128, MALL, "0898-88271100");
        add("河东路充电站", "河东路166号", 18.2515, 109.5140, CHARGING, "0898-88271201");
        add("三亚明珠大酒店", "新风街88号", 18.2538, 109.5110, HOTEL, "0898-88271302");
        add("三亚市实验小学", "新风街120号", 18.2510, 109.5110, SCHOOL, "0898-88271403");
        add("河东路路段停车场", "河东路", 18.2572, 109.5160, PARKING, "");
        // Downtown west of the river
        add("第一市场(公交站)", "1路;2路", 18.2488, 109.5090, BUS, "");
        add("解放路(公交站)", "1路;8路", 18.2530, 109.5040, BUS, "");
        add("解放路地下停车场", "解放路256号", 18.2556, 109.5073, PARKING, "0898-88272001");
        add("三亚市人民医院", "解放路558号", 18.2497, 109.5058, HOSPITAL, "0898-88272120");
        add("夏日百货超市", "解放路432号", 18.2512, 109.5062, SUPERMARKET, "0898-88272202");
        add("三亚市第一中学", "解放路300号", 18.2585, 109.5045, MIDDLE_SCHOOL, "0898-88272303");
        add("三亚河滨公园", "三亚河西路", 18.2570, 109.5085, PARK, "");
        add("中国石化三亚解放路加油站", "解放路南段", 18.2455, 109.5048, PETROL, "0898-88272404");
        // Bays and outskirts
        add("三亚湾路口(公交站)", "1路;2路", 18.2710, 109.4680, BUS, "");
        add("三亚湾停车场", "三亚湾路88号", 18.2469, 109.4980, PARKING, "0898-88273001");
        add("三亚湾充电站", "三亚湾路88号", 18.2700, 109.4700, CHARGING, "0898-88273002");
        add("三亚湾椰林酒店", "三亚湾路216号", 18.2665, 109.4745, HOTEL, "0898-88273003");
        add("大东海(公交站)", "1路;8路", 18.2230, 109.5240, BUS, "");
        add("大东海停车场", "榆亚路12号", 18.2216, 109.5290, PARKING, "0898-88274001");
        add("大东海充电站", "榆亚路12号", 18.2240, 109.5230, CHARGING, "0898-88274002");
        add("大东海旅游区", "榆亚路", 18.2210, 109.5180, SIGHT, "0898-88274003");
        add("鹿回头风景区", "鹿岭路", 18.2150, 109.4990, SIGHT, "0898-88274004");
        add("三亚火车站(公交站)", "1路", 18.2936, 109.4338, BUS, "");
        add("三亚站", "育秀路", 18.2930, 109.4345, TRAIN, "0898-12306");
        add("凤凰机场(公交站)", "2路", 18.3030, 109.4120, BUS, "");
        add("三亚凤凰国际机场", "凤凰路", 18.3035, 109.4125, AIRPORT, "0898-88289390");
        add("凤凰机场充电站", "凤凰机场停车场", 18.3020, 109.4130, CHARGING, "0898-88275001");
        add("天涯海角游览区", "天涯镇", 18.2905, 109.3513, SIGHT, "0898-88276001");
        add("南山文化旅游区", "崖州区南山", 18.2958, 109.2046, SIGHT, "0898-88277001");
        add("崖州古城", "崖城镇", 18.3530, 109.1780, SCENIC, "0898-88277002");
        add("亚龙湾(公交站)", "1路", 18.2300, 109.6300, BUS, "");
        add("亚龙湾热带天堂森林公园", "亚龙湾", 18.2420, 109.6220, SIGHT, "0898-88278001");
        add("亚龙湾海景酒店", "亚龙湾国家旅游度假区", 18.2290, 109.6340, HOTEL, "0898-88278002");
        add("吉阳区政府(公交站)", "2路", 18.2760, 109.5580, BUS, "");
        add("吉阳区人民政府", "迎宾路1号", 18.2765, 109.5585, GOVERNMENT, "0898-88279001");
        add("三亚中心医院", "迎宾路30号", 18.2725, 109.5540, HOSPITAL, "0898-88279120");
        add("三亚学院", "学院路191号", 18.3020, 109.5530, COLLEGE, "0898-88279002");
        add("蜈支洲岛旅游区", "海棠区后海村", 18.3115, 109.7630, SIGHT, "0898-88279003");
        add("三亚国际免税城", "海棠北路118号", 18.3410, 109.7340, MALL, "0898-88279004");
        add("海棠湾停车场", "海棠北路", 18.3400, 109.7330, PARKING, "");
    }

    private void add(String name, String address, double lat, double lng, String typeAndCode, String tel) {
        int bar = typeAndCode.indexOf('|');
        places.add(new Place("B0" + (9000000 + nextId++), name, address, lat, lng, typeAndCode.substring(0, bar),
                typeAndCode.substring(bar + 1), tel, nearestArea(lat, lng)));
    }

    /** The area whose centre lies nearest the point, or null when the point is outside the city. */
    public synchronized Area nearestArea(double lat, double lng) {
        Area best = null;
        double bestDistance = AREA_REACH;
        for (Area a : areas) {
            double d = TransitHandlers.distance(lat, lng, a.lat, a.lng);
            if (d <= bestDistance) {
                best = a;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Places within radius metres of the point, nearest first. */
    public synchronized List<Hit> near(double lat, double lng, double radius) {
        List<Hit> hits = new ArrayList<Hit>();
        for (Place p : places) {
            double d = TransitHandlers.distance(lat, lng, p.lat, p.lng);
            if (d <= radius) {
                hits.add(new Hit(p, 0, d));
            }
        }
        sortByDistance(hits);
        return hits;
    }

    /**
     * Places matching keywords (alternatives split by "|", words of one alternative by spaces, each
     * found in the name, type or address) and types (alternatives split by "|": a type code, with a
     * trailing "00" meaning the whole group, or words found in the type). A non-empty city limits
     * the places when cityLimit is set and otherwise puts the city's places first. With a centre
     * (radius in metres) only places within the radius count, nearest first; else the best matches
     * (name before type before address) come first.
     */
    public synchronized List<Hit> search(String keywords, String types, String city, boolean cityLimit,
                                         Double lat, Double lng, double radius) {
        List<Hit> hits = new ArrayList<Hit>();
        for (Place p : places) {
            int rank = keywordRank(p, keywords);
            if (rank < 0 || !typeMatches(p, types)) {
                continue;
            }
            if (city != null && !city.trim().isEmpty() && !p.inCity(city)) {
                if (cityLimit) {
                    continue;
                }
                rank += 10;
            }
            double d = -1;
            if (lat != null && lng != null) {
                d = TransitHandlers.distance(lat, lng, p.lat, p.lng);
                if (d > radius) {
                    continue;
                }
            }
            hits.add(new Hit(p, rank, d));
        }
        if (lat != null && lng != null) {
            sortByDistance(hits);
        } else {
            Collections.sort(hits, new Comparator<Hit>() {
                public int compare(Hit a, Hit b) {
                    return a.rank - b.rank;
                }
            });
        }
        return hits;
    }

    private static void sortByDistance(List<Hit> hits) {
        Collections.sort(hits, new Comparator<Hit>() {
            public int compare(Hit a, Hit b) {
                return Double.compare(a.distance, b.distance);
            }
        });
    }

    /** 0 name, 1 type, 2 address (the weakest field any word was found in), -1 no match; no keywords match all. */
    private static int keywordRank(Place p, String keywords) {
        if (keywords == null || keywords.trim().isEmpty()) {
            return 0;
        }
        int best = -1;
        for (String alternative : keywords.split("\\|")) {
            String[] words = alternative.trim().toLowerCase(Locale.ROOT).split("\\s+");
            if (words.length == 0 || words[0].isEmpty()) {
                continue;
            }
            int rank = 0;
            for (String w : words) {
                int r = p.name.toLowerCase(Locale.ROOT).contains(w) ? 0
                        : p.type.contains(w) ? 1
                        : p.address.toLowerCase(Locale.ROOT).contains(w) ? 2 : -1;
                if (r < 0) {
                    rank = -1;
                    break;
                }
                rank = Math.max(rank, r);
            }
            if (rank >= 0 && (best < 0 || rank < best)) {
                best = rank;
            }
        }
        return best;
    }

    private static boolean typeMatches(Place p, String types) {
        if (types == null || types.trim().isEmpty()) {
            return true;
        }
        for (String t : types.split("\\|")) {
            t = t.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (t.matches("\\d{6}")) {
                String prefix = t;
                while (prefix.endsWith("00")) {
                    prefix = prefix.substring(0, prefix.length() - 2);
                }
                if (p.typecode.startsWith(prefix)) {
                    return true;
                }
            } else if (p.type.contains(t)) {
                return true;
            }
        }
        return false;
    }
}
