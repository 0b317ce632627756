/*
 * Hosts the navigation graph and the toolbar for the whole app. onCreate sets the toolbar as the
 * action bar, hides its built-in title and hands title updates to a separate TextView through the
 * overridden setTitle. The leaf start destination is the only top-level destination, so every
 * other screen shows an Up arrow, and Up is handled by the same NavController.
 */
package com.telterel.emojibible.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.telterel.emojibible.R
import java.util.HashSet

class  MainActivity : AppCompatActivity() {

    /*
        Default Activity updateActionBarTitle() setTitle() uses SupportActionBar Title TextView,
        so we need a custom title using the non custom TextView.
    */
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // hides default title to add the custom one
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // titleView must be set before any setTitle call, because the override writes to it.
        titleView = findViewById(R.id.toolbar_title)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The graph's start destination may itself be a nested graph, so the loop descends until
        // it reaches a real destination; findNode returning null there throws.
        var startDestination: NavDestination = navController.graph
        while (startDestination is NavGraph) {
            startDestination = startDestination.findNode(startDestination.startDestinationId)!!
        }
        // With only that one id as top level, the start screen shows no Up arrow and every other
        // destination does.
        val topLevelsDestinationIds = HashSet<Int>()
        topLevelsDestinationIds.add(startDestination.id)
        val appBarConfiguration = AppBarConfiguration(topLevelsDestinationIds)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Every title set on the activity is copied into the custom toolbar TextView as well as stored
     * by the base class.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        titleView.text = title
    }

    /**
     * Up first goes through the NavController; the base class is used only when the controller
     * cannot go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_fragment).navigateUp()
                || super.onSupportNavigateUp()
    }

}
