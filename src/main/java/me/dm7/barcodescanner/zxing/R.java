package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class layout {
        public static final int merge_camera_preview_view_finder;

        static {
            merge_camera_preview_view_finder = 2130969172;
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length;
        public static final int viewfinder_border_width;

        static {
            viewfinder_border_length = 2131427328;
            viewfinder_border_width = 2131427329;
        }
    }

    public static final class id {
        public static final int camera_preview;
        public static final int view_finder_view;

        static {
            camera_preview = 2131691394;
            view_finder_view = 2131691395;
        }
    }

    public static final class color {
        public static final int viewfinder_border;
        public static final int viewfinder_laser;
        public static final int viewfinder_mask;

        static {
            viewfinder_border = 2131624348;
            viewfinder_laser = 2131624349;
            viewfinder_mask = 2131624350;
        }
    }
}
