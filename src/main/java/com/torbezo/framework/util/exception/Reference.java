package com.torbezo.framework.util.exception;

//该类只能被引用，不能被实例
public interface Reference {
}
