package com.dalvitro.updatelibrary.util;

import androidx.core.content.FileProvider;

/**
 * 自定义的内容提供者
 */
public class InstallFileProvider extends FileProvider {
}
