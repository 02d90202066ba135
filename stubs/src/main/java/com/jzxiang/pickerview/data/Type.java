// Stand-in for TimePickerDialog's wheel set (not served by Maven Central).
package com.jzxiang.pickerview.data;

public enum Type {
    MONTH_DAY_HOUR_MIN
}
