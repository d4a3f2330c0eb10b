package com.pellavia.yinji.mine.moudle;

import java.util.List;

/**
 * A province of the address picker, with its cities and their districts (read from a bundled JSON).
 */
public class NewProvince {
    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    public List<City> getCity() {
        return city;
    }

    public static class City {
        private String name;
        private List<Area> area;

        public String getName() {
            return name;
        }

        public List<Area> getArea() {
            return area;
        }
    }

    public static class Area {
        private String name;

        public String getName() {
            return name;
        }
    }
}
