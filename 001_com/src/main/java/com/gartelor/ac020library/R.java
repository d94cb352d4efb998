package com.gartelor.ac020library;

public final class R {
	private R() {
	}

	public static final class bool {
		private bool() {
		}

		public static final int isReleaseVersion = 0x7f050005;
	}

	public static final class string {
		private string() {
		}

		public static final int debugVersionInfo = 0x7f12010a;
	}

	public static final class xml {
		private xml() {
		}

		public static final int device_filter = 0x7f150002;
		public static final int device_filter_empty = 0x7f150003;
	}
}
