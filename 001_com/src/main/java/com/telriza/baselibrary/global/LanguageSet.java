package com.dalvitro.baselibrary.global;

//语言设置
public enum LanguageSet {
    /**
     * Constant keeps AUTO as the default by name; renaming it changes that stored string.
     */
    ZH,//简体中文
    EN,//英语
    RU,//俄语
    AUTO//跟随系统
}
