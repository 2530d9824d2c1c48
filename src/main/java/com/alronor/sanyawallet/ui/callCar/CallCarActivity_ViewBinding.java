/*
 * Binds the ride-calling screen to fields of its activity: title bar, tabs, drawer, map, departure
 * and destination rows, car-type and price labels, and menu entries. It attaches a debounced click
 * listener to nineteen tappable views, and every listener forwards to the activity's single
 * onClick. Views are looked up by id under a root view, and a missing id or a wrong widget type
 * aborts construction with an exception. Every clickable view except ll_invoice goes into an
 * activity field, and each of the nineteen is also kept in a private field here. That lets unbind
 * null the activity's fields first and still detach every listener afterwards. unbind may be
 * called only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class CallCarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released, and a later unbind call throws.
     */
    private CallCarActivity target;

    /**
     * One field per clickable view, held independently of the activity. ll_invoice's only
     * reference lives in viewLlInvoice, because the activity has no field for that view.
     */
    private View viewBackImag;
    private View viewImgNavigationDrop;
    private View viewImgMenu;
    private View viewLlMenu;
    private View viewTvNow;
    private View viewTvAppointment;
    private View viewRlTime;
    private View viewRlDeparture;
    private View viewRlDestination;
    private View viewRlOrder;
    private View viewImgLocation;
    private View viewLlOftenAddress;
    private View viewTvSureCall;
    private View viewRlAppointmentTime;
    private View viewRlAllAnOnce;
    private View viewLlTrip;
    private View viewLlValuationRule;
    private View viewLlServer;
    private View viewLlInvoice;

    @UiThread
    public CallCarActivity_ViewBinding(CallCarActivity target) {
        // Searches from the window's decor view, so the activity must have set its layout before
        // this runs, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallCarActivity_ViewBinding(final CallCarActivity target, View source) {
        this.target = target;

        View view;
        // The local view is reused for every clickable lookup: it is cast into the typed activity
        // field and also saved untyped for unbind.
        view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
        target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
        viewBackImag = view;
        // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread's
        // next frame re-enables it, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the raw tapped view, so onClick has to tell the nineteen
                // sources apart itself, for example by v.getId(). A new clickable view needs a
                // matching branch there.
                target.onClick(v);
            }
        });
        // Display-only views like this tab strip are found already cast by type and get no
        // listener, so no private copy is kept for them.
        target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.img_navigation_drop, "field 'imgNavigationDrop' and method 'onClick'");
        target.imgNavigationDrop = Utils.castView(view, R.id.img_navigation_drop, "field 'imgNavigationDrop'", ImageView.class);
        viewImgNavigationDrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onClick'");
        target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        viewImgMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onClick'");
        target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        viewLlMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredView without a type, so target.view receives a plain View and no cast check
        // is made.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Only the reference to the map view is stored. Nothing here forwards lifecycle calls to
        // the map, so that remains the activity's job.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        // tvNow and tvAppointment are two separate click sources; both reach the same onClick,
        // which must tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onClick'");
        target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
        viewTvNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
        target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
        viewTvAppointment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlTime and rlAppointmentTime further down are separate ids with separate listeners,
        // although both forward to the same onClick.
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        viewRlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_departure, "field 'rlDeparture' and method 'onClick'");
        target.rlDeparture = Utils.castView(view, R.id.rl_departure, "field 'rlDeparture'", RelativeLayout.class);
        viewRlDeparture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_destination, "field 'rlDestination' and method 'onClick'");
        target.rlDestination = Utils.castView(view, R.id.rl_destination, "field 'rlDestination'", RelativeLayout.class);
        viewRlDestination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onClick'");
        target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
        viewRlOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The header image and phone label take no clicks, so they are bound by type with no
        // listener and have no private copy.
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onClick'");
        target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
        viewImgLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_often_address, "field 'llOftenAddress' and method 'onClick'");
        target.llOftenAddress = Utils.castView(view, R.id.ll_often_address, "field 'llOftenAddress'", LinearLayout.class);
        viewLlOftenAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tvCarTypeName'", TextView.class);
        target.imgCarType = Utils.findRequiredViewAsType(source, R.id.img_car_type, "field 'imgCarType'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // tvSureCall is clickable, while the neighbouring tvCarTypeName, imgCarType and tvPrice
        // are display-only.
        view = Utils.findRequiredView(source, R.id.tv_sure_call, "field 'tvSureCall' and method 'onClick'");
        target.tvSureCall = Utils.castView(view, R.id.tv_sure_call, "field 'tvSureCall'", TextView.class);
        viewTvSureCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_appointment_time, "field 'rlAppointmentTime' and method 'onClick'");
        target.rlAppointmentTime = Utils.castView(view, R.id.rl_appointment_time, "field 'rlAppointmentTime'", RelativeLayout.class);
        viewRlAppointmentTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        // Like target.view, this is bound as an untyped View, so any widget type under this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvCallAppointment = Utils.findRequiredViewAsType(source, R.id.tv_call_appointment, "field 'tvCallAppointment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_all_an_once, "field 'rlAllAnOnce' and method 'onClick'");
        target.rlAllAnOnce = Utils.castView(view, R.id.rl_all_an_once, "field 'rlAllAnOnce'", RelativeLayout.class);
        viewRlAllAnOnce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These are distinct ids from imgCarType and tvPrice above, so the activity holds two
        // separate car-type image and price views.
        target.imgCarType1 = Utils.findRequiredViewAsType(source, R.id.img_car_type1, "field 'imgCarType1'", ImageView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_trip, "field 'llTrip' and method 'onClick'");
        target.llTrip = Utils.castView(view, R.id.ll_trip, "field 'llTrip'", LinearLayout.class);
        viewLlTrip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_valuation_rule, "field 'llValuationRule' and method 'onClick'");
        target.llValuationRule = Utils.castView(view, R.id.ll_valuation_rule, "field 'llValuationRule'", LinearLayout.class);
        viewLlValuationRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_server, "field 'llServer' and method 'onClick'");
        target.llServer = Utils.castView(view, R.id.ll_server, "field 'llServer'", LinearLayout.class);
        viewLlServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for its click only: the description names just the method, and no activity field
        // receives the view, so unbind has no field to null for it.
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onClick'");
        viewLlInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallCarActivity target = this.target;
        // Reading target into a local and nulling this.target before any other step makes a
        // repeated call fail here, before it reaches the null private fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set by the constructor must be cleared here. A field left out would
        // keep its view reachable from the activity after unbind.
        target.backImag = null;
        target.mytab = null;
        target.imgNavigationDrop = null;
        target.drawerLayout = null;
        target.imgMenu = null;
        target.rlTitle = null;
        target.content = null;
        target.llMenu = null;
        target.view = null;
        target.mapView = null;
        target.tvNow = null;
        target.tvAppointment = null;
        target.rlTime = null;
        target.rlDeparture = null;
        target.rlDestination = null;
        target.rlOrder = null;
        target.imgHeader = null;
        target.tvPhone = null;
        target.imgLocation = null;
        target.tvStartPlace = null;
        target.tvDestination = null;
        target.tvAppointmentTime = null;
        target.img3 = null;
        target.llOftenAddress = null;
        target.tvCarTypeName = null;
        target.imgCarType = null;
        target.tvPrice = null;
        target.tvSureCall = null;
        target.llCall = null;
        target.llChoose = null;
        target.rlAppointmentTime = null;
        target.img4 = null;
        target.line = null;
        target.tvCallAppointment = null;
        target.rlAllAnOnce = null;
        target.imgCarType1 = null;
        target.tvPrice1 = null;
        target.tvCarName = null;
        target.llTrip = null;
        target.img1 = null;
        target.img2 = null;
        target.img5 = null;
        target.llValuationRule = null;
        target.llServer = null;

        // Listeners are removed through the private copies, because the activity fields were
        // nulled just above. Removing them drops the anonymous callbacks that capture the
        // activity.
        viewBackImag.setOnClickListener(null);
        viewBackImag = null;
        viewImgNavigationDrop.setOnClickListener(null);
        viewImgNavigationDrop = null;
        viewImgMenu.setOnClickListener(null);
        viewImgMenu = null;
        viewLlMenu.setOnClickListener(null);
        viewLlMenu = null;
        viewTvNow.setOnClickListener(null);
        viewTvNow = null;
        viewTvAppointment.setOnClickListener(null);
        viewTvAppointment = null;
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;
        viewRlDeparture.setOnClickListener(null);
        viewRlDeparture = null;
        viewRlDestination.setOnClickListener(null);
        viewRlDestination = null;
        viewRlOrder.setOnClickListener(null);
        viewRlOrder = null;
        viewImgLocation.setOnClickListener(null);
        viewImgLocation = null;
        viewLlOftenAddress.setOnClickListener(null);
        viewLlOftenAddress = null;
        viewTvSureCall.setOnClickListener(null);
        viewTvSureCall = null;
        viewRlAppointmentTime.setOnClickListener(null);
        viewRlAppointmentTime = null;
        viewRlAllAnOnce.setOnClickListener(null);
        viewRlAllAnOnce = null;
        viewLlTrip.setOnClickListener(null);
        viewLlTrip = null;
        viewLlValuationRule.setOnClickListener(null);
        viewLlValuationRule = null;
        viewLlServer.setOnClickListener(null);
        viewLlServer = null;
        // The only place ll_invoice's listener is removed, since the activity never held that
        // view.
        viewLlInvoice.setOnClickListener(null);
        viewLlInvoice = null;
    }
}
