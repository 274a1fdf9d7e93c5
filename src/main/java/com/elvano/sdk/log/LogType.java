/*
 * Log categories. Each has a string name, used as the per-type key in LogConfig, and a distinct
 * single-bit value, so types can be combined into a mask such as SaveHandler's upload level.
 */
package com.elvano.sdk.log;

public enum LogType {
    // 自动上报的类型
    /** crash */
    CRASH("crash", 0x1), 
    
    /** 内置异常 */
    INTERNAL_ERROR("error", 0x2), 

    /** 内置自定义普通类型 */
    INTERNAL_NORMAL("custom", 0x4), 

    /** 内置普通类型 */
    INTERNAL_DEBUG("debug", 0x8), 
    
    // 手动上报的类型
    /** 外部异常 */
    EXTERNAL_ERROR("game_error", 0x10), 

    /** 外部自定义普通类 */
    EXTERNAL_NORMAL("game_custom", 0x20), 

    /** 外部普通类型 */
    EXTERNAL_DEBUG("game_debug", 0x40), 

    /** 命令操作 */
    CMD("cmd", 0x80), 

    /** CPS创建角色 */
    CPS_CREATE("cps_create", 0x100), 

    /** CPS进入游戏 */
    CPS_ENTER("cps_enter", 0x200);

    private String name;
    private int value;

    LogType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
