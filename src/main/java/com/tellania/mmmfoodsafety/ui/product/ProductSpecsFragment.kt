/*
 * Shows a product's specification HTML in a web view and also defines two HTML documents as
 * top-level strings. The fragment reads specHTML from a ProductInfoVM that it shares with its
 * activity. Each value that arrives while the view exists is wrapped in Model.HTML and passed to
 * the inherited load method. Because the view model is scoped to the activity, whatever sets
 * specHTML elsewhere in that activity drives this view, and the fragment itself only observes.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels

/**
 * Gets its web view and its load method from WebViewFragment; this subclass adds only the data
 * source.
 */
class ProductSpecsFragment : WebViewFragment() {
    companion object {
        /**
         * Takes no arguments, since the content comes from the activity's shared view model rather
         * than from fragment arguments.
         */
        @JvmStatic fun newInstance() = ProductSpecsFragment()
    }
    /**
     * activityViewModels returns the instance owned by the host activity, so this fragment and any
     * sibling using the same call share one ProductInfoVM that outlives fragment recreation.
     */
    val viewModel: ProductInfoVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view rather than the
        // fragment. It stops when the view is destroyed, and a recreated view registers afresh
        // without doubling callbacks. The latest value is delivered again on re-registration.
        viewModel.specHTML.observe(viewLifecycleOwner) {
            load(Model.HTML(it))
        }
    }
}

/**
 * trimIndent drops the blank first and last lines and the four-space indent that all non-blank
 * lines share, so the string starts directly with the doctype line.
 */
val otherTest = """
    <!DOCTYPE html>
    <html>
    <body>
    
    <h1>My First Heading</h1>
    <p>My first paragraph.</p>
    
    </body>
    </html>
""".trimIndent()

/**
 * A full page with a viewport meta tag, inline CSS, and a body of bullet points, paragraphs and a
 * two-column specification table. The prefers-color-scheme: dark media queries switch the body to
 * white text on black and the table cells to a dark grey background, so the page follows the
 * system theme when the web view honours that query. trimIndent removes the shared four-space
 * indent, so a meta tag indented by eight spaces keeps four.
 */
val testHTML = """
    <!DOCTYPE html>
    <html>
    <head>
    
        <meta charset="utf-8">
        <meta http-equiv="X-UA-Compatible" content="IE=edge">
        <meta name="viewport" content="width=device-width, initial-scale=1">
    
        <style>
            /* line 1, app/assets/stylesheets/product_html.scss */
    body {
      background-color: #FFF;
      font-family: "Helvetica Neue", Helvetica, Arial, Sans-Serif;
    }
    
    @media (prefers-color-scheme: dark) {
      /* line 1, app/assets/stylesheets/product_html.scss */
      body {
        color: #FFF;
        background-color: #000;
      }
    }
    
    /* line 12, app/assets/stylesheets/product_html.scss */
    table {
      width: 100%;
    }
    
    /* line 16, app/assets/stylesheets/product_html.scss */
    table td {
      padding: 8px;
      background-color: #f9f9f9;
    }
    
    @media (prefers-color-scheme: dark) {
      /* line 16, app/assets/stylesheets/product_html.scss */
      table td {
        color: #FFF;
        background-color: #333;
      }
    }
    
        </style>
    
    </head>
    <body style="margin-top: 16px; margin-bottom: 64px;">
    
    
    <div class="container">
        <div class="row">
    
            <div class="col-12">
    
                <div style="padding-left: 15px; padding-right: 15px;">
    
                    <!--
                    <h1>
                        3M™ Enviro Swab (ENVSWB100)
                    </h1>
                    -->
    
                        <ul> <li>Ready-to-use swab reaches into corners and hard-to-reach areas for increased accuracy.</li> <li>Tamper-evident band indicates if the swab has been used.</li> <li>Convenient design helps improve sampling consistency from tech-to-tech and plant-to-plant.</li> <li>Resealable tube provides tight closure for sample transportation.</li> <li>Self-contained swab and vial for increased productivity and efficiency.</li> </ul> <p>The 3M™ Enviro Swab is a pre-moistened swab, ready to use for collecting environmental samples on all types of food contact surfaces in the food industry.</p> <p></p> <p>Each swab is in a close sealed tube and pre-moistened with a neutralizing solution, avoiding the need to moisten the swabs and reducing the risk of cross contamination. The large swab head and shaped tip collect organisms from hard to reach areas efficiently. The tamper-evident band acts as a good safety indicator to show whether the swab has been used. Resealable tubes prevent one swab from contaminating other testing swabs making it ideal for use throughout the plant. The 3M™ Enviro Swab is not recommended for use in "dry" facilities where completely dry sampling is required. </p> <br> <p>The Hazard Analysis Critical Control Point (HACCP) approach is the most widely accepted food safety management protocol worldwide. Sample collection products from 3M are a crucial part of this approach to identify potential food-borne hazards and pinpoint where they reside. Portability, stable enrichment media, and easy-to-handle swabs and sponges are designed to test for a wide variety of potential hazards and deliver exceptionally accurate results. They are engineered to safely gather, hold, and secure contents from the collection site to the lab without leaking or compromising the sample.</p> <p></p>
    
                </div>
    
                <br>
    
    
                    <table class="table table-striped">
    
    
                            <tr>
                                <td width="40%">
                                    <strong>Brand</strong>
                                </td>
                                <td>
                                    3M™
                                </td>
                            </tr>
    
    
                            <tr>
                                <td width="40%">
                                    <strong>Package Contents</strong>
                                </td>
                                <td>
                                    500/case
                                </td>
                            </tr>
    
    
                            <tr>
                                <td width="40%">
                                    <strong>Product Type</strong>
                                </td>
                                <td>
                                    Swab
                                </td>
                            </tr>
    
    
                            <tr>
                                <td width="40%">
                                    <strong>Quantity</strong>
                                </td>
                                <td>
                                    500/case
                                </td>
                            </tr>
    
    
                            <tr>
                                <td width="40%">
                                    <strong>Test Type</strong>
                                </td>
                                <td>
                                    Environmental Test, Food &amp; Beverage Test
                                </td>
                            </tr>
    
    
                    </table>
    
    
            </div>
    
        </div>
    </div>
    
    </body>
    </html>
""".trimIndent()
